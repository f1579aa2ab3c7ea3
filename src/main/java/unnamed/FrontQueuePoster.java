/*
 * Delivers Lifecycle events to its own LifecycleRegistry through a Handler, posting each at the
 * front of the message queue so it runs before already queued work. Only one task is kept pending;
 * posting a new event first runs the old one synchronously, and the executed flag keeps the
 * handler's later run of that task from dispatching it twice.
 */
package unnamed;

import android.os.Handler;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class FrontQueuePoster {

    public final Handler handler;
    public final LifecycleRegistry dispatcher;
    public PendingTask pending;

    public FrontQueuePoster(LifecycleOwner owner) {
        this.dispatcher = new LifecycleRegistry(owner);
        // The no-argument Handler binds to the current thread's Looper, so the poster must be
        // built on a thread that has one.
        this.handler = new Handler();
    }

    public final void post(Lifecycle.Event event) {
        // Run the previous event first so events are delivered in order
        if (this.pending != null) {
            this.pending.run();
        }
        this.pending = new PendingTask(this.dispatcher, event);
        this.handler.postAtFrontOfQueue(this.pending);
    }

    public static class PendingTask implements Runnable {
        public final Lifecycle.Event event;
        public final LifecycleRegistry dispatcher;
        public boolean executed = false;

        public PendingTask(LifecycleRegistry dispatcher, Lifecycle.Event event) {
            this.dispatcher = dispatcher;
            this.event = event;
        }

        @Override
        public void run() {
            if (!this.executed) {
                this.dispatcher.handleLifecycleEvent(this.event);
                this.executed = true;
            }
        }
    }
}
