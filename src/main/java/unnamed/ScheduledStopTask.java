/*
 * Runnable that updates the logger's session with the stored timestamp and the flag true. It then
 * asks the service client to fetch a value into a new AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledStopTask
implements Runnable {
    public final AnalyticsLogger manager;
    public final long timestamp;

    @Override
    public final void run() {
        AnalyticsLogger analyticsLogger = this.manager;
        long l = this.timestamp;
        analyticsLogger.updateSession(l, true);
        analyticsLogger.core.getServiceClient().fetchValue(new AtomicReference<>());
    }

    public ScheduledStopTask(AnalyticsLogger analyticsLogger, long l) {
        this.manager = analyticsLogger;
        this.timestamp = l;
    }
}
