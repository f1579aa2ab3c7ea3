/*
 * Records a crash against the current session and then sends reports once settings arrive. Without
 * a session ID it stops with a completed null task. Otherwise it creates the crash marker,
 * persists the crash event, stores the crash time and closes and finishes the sessions. The
 * chained send step is added only when the collection gate is enabled.
 */
package unnamed;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class CrashReportTask2 implements Callable {
    public final Date date;
    public final Throwable exception;
    public final Thread thread;
    public final CrashSessionController crashlytics;
    public final CrashSettingsSource settingsProvider;

    public CrashReportTask2(CrashSessionController crashlyticsController, Date date, Throwable throwable, Thread thread, CrashSettingsSource settingsProvider) {
        this.crashlytics = crashlyticsController;
        this.date = date;
        this.exception = throwable;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object call() throws Exception {
        // The event time is in whole seconds, so 12345 ms becomes 12.
        long time = this.date.getTime() / 1000;
        String sessionId = this.crashlytics.getCurrentSessionId();
        if (sessionId == null) {
            Logger3.instance.isLoggable(6);
            return TaskUtil.forResult(null);
        }
        this.crashlytics.crashMarker.create();
        Logger3.instance.isLoggable(2);
        this.crashlytics.sessionReporter.persistEvent(this.exception, this.thread, sessionId, "crash", time, true);
        // The stored crash timestamp keeps full milliseconds, unlike the event time above.
        this.crashlytics.writeCrashTimestamp(this.date.getTime());
        this.crashlytics.closeSessions(false);
        CrashSessionController.finishSessions(this.crashlytics);
        // With collection disabled, the crash is still persisted locally, but no follow-up step is
        // chained.
        if (!this.crashlytics.collectionGate.isEnabled()) {
            return TaskUtil.forResult(null);
        }
        Executor executor = this.crashlytics.taskQueue.executor;
        // settingsProvider must be a SettingsHolder. The ChainedExecutor step runs on the queue's
        // executor only after the settings task succeeds.
        return ((SettingsHolder) this.settingsProvider).settingsTask.get().task.continueOnSuccess(executor, new ChainedExecutor(this, executor));
    }
}
