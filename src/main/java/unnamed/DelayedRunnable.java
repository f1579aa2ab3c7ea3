/*
 * Schedules the abstract run() on a main-looper Handler after a delay, using a callback object
 * built once per instance. schedule cancels any pending post first, stores the wall-clock schedule
 * time in lastRunTime, and logs to the host's error channel if posting fails. cancel sets
 * lastRunTime to 0 and removes the post. All instances share one lazily created Handler.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.internal.measurement.zzm;

import java.util.Objects;

public abstract class DelayedRunnable {
    public final Runnable postedRunnable;
    public final ServiceHost host;
    public volatile long lastRunTime;

    public DelayedRunnable(ServiceHost host0) {
        super();
        Objects.requireNonNull(host0, "null reference");
        this.host = host0;
        this.postedRunnable = new DelayedRunnableCallback(this, host0);
    }

    public abstract void run();

    public final void schedule(long delayInMs) {
        this.cancel();
        // A negative delay only cancels: the earlier post is removed, nothing new is posted, and
        // lastRunTime stays 0.
        if(delayInMs < 0L) {
            return;
        }

        Objects.requireNonNull(((WallClock)this.host.getClock()));
        this.lastRunTime = System.currentTimeMillis();
        if(!this.getHandler().postDelayed(this.postedRunnable, delayInMs)) {
            this.host.getLogger().errorChannel.log("Failed to schedule delayed post. time", delayInMs);
        }
    }

    public final void cancel() {
        this.lastRunTime = 0L;
        this.getHandler().removeCallbacks(this.postedRunnable);
    }

    public final Handler getHandler() {
        // Double-checked lazy initialisation. The volatile field is read without locking, and
        // creation happens under the class lock, so only one Handler is ever built.
        if(DelayedRunnable.mainHandler != null) {
            return DelayedRunnable.mainHandler;
        }

        Class lockClass = DelayedRunnable.class;
        synchronized(lockClass) {
            if(DelayedRunnable.mainHandler == null) {
                DelayedRunnable.mainHandler = new zzm(this.host.getContext().getMainLooper());
            }

            return DelayedRunnable.mainHandler;
        }
    }

    public static volatile Handler mainHandler;
}
