// Stand-in for the crash reporter's app data (ids, version, build): crash reports are not sent in this build.
package unnamed;

public class CrashReportSettings {
}
