/*
 * Runnable that holds the arguments for a deferred pair of calls on cx0. When run, it first calls
 * z with the stored tp0 value. It then calls the static t with that value, the attempt count, the
 * timestamp, a fixed false and the force flag.
 */
package unnamed;

public final class DeferredUpdateTask2 implements Runnable {
    public final cx0 analyticsLogger;
    public final int attempt;
    public final boolean force;
    public final tp0 firebaseJobDispatcher;
    public final long timestamp;

    public DeferredUpdateTask2(cx0 analyticsLogger, tp0 firebaseJobDispatcher, int attempt, long timestamp, boolean force) {
        this.analyticsLogger = analyticsLogger;
        this.firebaseJobDispatcher = firebaseJobDispatcher;
        this.attempt = attempt;
        this.timestamp = timestamp;
        this.force = force;
    }

    @Override
    public final void run() {
        this.analyticsLogger.z(this.firebaseJobDispatcher);
        // The fourth argument is always false here whatever the task was built with; only force
        // comes from the creator.
        cx0.t(this.analyticsLogger, this.firebaseJobDispatcher, this.attempt, this.timestamp, false, this.force);
    }
}
