package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Hands finished tasks to one listener on the given executor. Once the listener is cleared,
 * results still in flight are dropped.
 */
public final class ResultDispatcher<TResult> {
    public final Object lock = new Object();
    public final Executor executor;
    public CompletionListener<TResult> listener;

    public ResultDispatcher(Executor executor, CompletionListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public final void dispatch(Task<TResult> task) {
        this.executor.execute(new DeliverResultTask(this, task));
    }

    public final void clear() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
