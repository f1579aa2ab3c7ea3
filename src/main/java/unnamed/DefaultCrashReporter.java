package unnamed;

/**
 * Records an uncaught exception as a fatal event of the controller's current session.
 */
public class DefaultCrashReporter implements CrashCatchingHandler.Reporter {
    public final CrashlyticsController controller;

    public DefaultCrashReporter(CrashlyticsController controller) {
        this.controller = controller;
    }

    public void handleUncaughtException(SettingsProvider settings, Thread thread, Throwable ex) {
        controller.eventRecorder.recordEvent(ex, thread, controller.getCurrentSessionId(), "crash",
                System.currentTimeMillis() / 1000, true);
    }
}
