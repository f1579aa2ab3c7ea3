/*
 * Runnable that applies a state snapshot to an AnalyticsLogger, then dispatches an update with the
 * stored count, timeout and force flag.
 */
package unnamed;

public final class DeferredSendTask implements Runnable {
    public final int count;
    public final boolean force;
    public final AnalyticsLogger owner;
    public final StateSnapshot request;
    public final long timeout;

    @Override
    public final void run() {
        // State is updated before the dispatch call, which receives the same snapshot and false
        // for its fourth flag.
        this.owner.updateState(this.request);
        AnalyticsLogger.dispatchUpdate(this.owner, this.request, this.count, this.timeout, false, this.force);
    }

    public DeferredSendTask(AnalyticsLogger analyticsLogger, StateSnapshot snapshot, int count, long timeout, boolean force) {
        this.owner = analyticsLogger;
        this.request = snapshot;
        this.count = count;
        this.timeout = timeout;
        this.force = force;
    }
}
