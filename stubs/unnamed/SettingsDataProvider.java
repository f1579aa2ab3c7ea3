// Stand-in for the crash reporter's settings data provider: crash reports are not sent in this build.
package unnamed;

public class SettingsDataProvider {
}
