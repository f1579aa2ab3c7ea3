/*
 * Queues completion listeners under a lock and hands each one a finished task exactly once, in
 * insertion order, removing it as it is dispatched.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import java.util.ArrayDeque;
import java.util.Queue;

public final class CompletionListenerQueue<ResultT> {

    public final Object lock = new Object();
    public Queue<CompletionListener<ResultT>> listeners;
    public boolean running;

    public final void addListener(CompletionListener<ResultT> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }

    public final void dispatchListeners(Task<ResultT> result) {
        synchronized (lock) {
            // The running flag stops a second or nested dispatch from draining the same queue at
            // once; a call while running returns immediately.
            if (listeners == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            CompletionListener<ResultT> listener;
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    // Clearing the flag under the lock means a listener added after this point is
                    // picked up by the next dispatch.
                    running = false;
                    return;
                }
            }
            // Called outside the lock, so a listener may add more listeners; those are still
            // polled by this loop.
            listener.onComplete(result);
        }
    }
}
