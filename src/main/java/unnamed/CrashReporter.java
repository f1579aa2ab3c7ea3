/*
 * Facade for recording exceptions. getInstance fetches the registered instance from the app's
 * component registry. recordException captures the current thread and time, then queues a
 * CrashReportTask on the reporting coordinator.
 */
package unnamed;

import java.util.Date;
import java.util.Objects;

public class CrashReporter {
    public final CrashReportController core;

    public CrashReporter(CrashReportController crashReportController) {
        this.core = crashReportController;
    }

    public static CrashReporter getInstance() {
        CoreApp app = CoreApp.getInstance();
        // The app is checked as active before the registry lookup.
        app.ensureActive();
        CrashReporter crashReporter = app.components.get(CrashReporter.class);
        // A missing component fails right away with a NullPointerException that carries this
        // message.
        Objects.requireNonNull(crashReporter, "FirebaseCrashlytics component is not present.");
        return crashReporter;
    }

    public void recordException(Throwable throwable) {
        CrashlyticsController controller = this.core.reportManager;
        // Thread and time are taken when recordException is called, not when the queued task runs.
        Thread currentThread = Thread.currentThread();
        Objects.requireNonNull(controller);
        Date date = new Date();
        TaskQueue2 taskQueue = this.core.reportingCoordinator;
        CrashReportTask crashReportTask = new CrashReportTask(controller, date, throwable, currentThread);
        taskQueue.submit(new QueuedTask(taskQueue, crashReportTask));
    }
}
