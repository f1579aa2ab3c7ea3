// Stand-in for the crash reporter's data collection arbiter: crash reports are not sent in this build.
package unnamed;

public class AnalyticsEventListener {
}
