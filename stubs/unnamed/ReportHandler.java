// Stand-in for the crash reporter's report handler: crash reports are not sent in this build.
package unnamed;

public class ReportHandler {
    /** Told when the crash reporting settings change. */
    public interface SettingsCallback {
    }
}
