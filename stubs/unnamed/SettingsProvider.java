// Stand-in for the crash reporter's settings provider: crash reports are not sent in this build.
package unnamed;

public interface SettingsProvider {
}
