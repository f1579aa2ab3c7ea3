/*
 * Hands a finished Task to the dispatcher's completion listener, reading and calling the listener
 * under the dispatcher's lock. If no listener is set, the result is dropped.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class DeliverResultTask implements Runnable {
    public final ResultDispatcher owner;
    public final Task result;

    public DeliverResultTask(ResultDispatcher dispatcher, Task pendingResult) {
        this.owner = dispatcher;
        this.result = pendingResult;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            CompletionListener listener = this.owner.listener;
            if (listener != null) {
                listener.onComplete(this.result);
            }
        }
    }
}
