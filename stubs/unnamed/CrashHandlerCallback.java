// Stand-in for the crash reporter's uncaught-exception callback: it only names the controller it belongs to.
package unnamed;

public class CrashHandlerCallback {
    public final CrashReportController controller;

    public CrashHandlerCallback(CrashReportController controller) {
        this.controller = controller;
    }
}
