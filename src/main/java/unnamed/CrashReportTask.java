/*
 * Records an uncaught throwable for its thread as an "error" event in the controller's current
 * session.
 */
package unnamed;

import java.util.Date;
import java.util.Objects;

public class CrashReportTask implements Runnable {

    public final Thread thread;
    public final Date date;
    public final Throwable throwable;
    public final CrashlyticsController controller;

    public CrashReportTask(CrashlyticsController controller, Date date, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.date = date;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        // Does nothing while the controller reports that it is already handling an exception.
        if (controller.isHandlingException()) return;
        // Converts to whole seconds, truncating, e.g. 1500 ms becomes 1.
        long d = this.date.getTime() / 1000L;
        String sessionId = this.controller.getCurrentSessionId();
        // With no current session there is nothing to attach the event to, so the task stops.
        if (sessionId == null) {
            Logger4.INSTANCE.isLoggable(5);
            return;
        }
        CrashEventRecorder r = this.controller.eventRecorder;
        Throwable t = this.throwable;
        Thread t2 = this.thread;
        Objects.requireNonNull(r);
        Logger4.INSTANCE.isLoggable(2);
        // The event is passed the session id and the seconds value from above.
        r.recordEvent(t, t2, sessionId, "error", d, false);
    }

}
