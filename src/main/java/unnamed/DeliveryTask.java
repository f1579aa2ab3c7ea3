/*
 * Runnable that passes its crash report controller and settings provider to
 * CrashReportController.initializeAndSendReports, so that work runs on whichever thread executes
 * the task.
 */
package unnamed;

public class DeliveryTask implements Runnable {
    public final CrashReportController crashReportController;
    public final SettingsProvider settingsProvider;

    public DeliveryTask(CrashReportController crashReportController, SettingsProvider settingsProvider) {
        this.crashReportController = crashReportController;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void run() {
        CrashReportController.initializeAndSendReports(this.crashReportController, this.settingsProvider);
    }
}
