package unnamed;

/**
 * What a DelayedRunnable posts: when the delay is over, nothing is pending any more and the
 * runnable's run() is called.
 */
public final class DelayedRunnableCallback implements Runnable {
    public final DelayedRunnable owner;
    public final ServiceHost host;

    public DelayedRunnableCallback(DelayedRunnable owner, ServiceHost host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void run() {
        owner.lastRunTime = 0L;
        owner.run();
    }
}
