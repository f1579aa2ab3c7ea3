package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Hands the completed task to the dispatcher's listener, unless the dispatcher was cancelled
 * before this runs.
 */
public final class CompletionRunnable<TResult> implements Runnable {
    public final CompletionDispatcher<TResult> dispatcher;
    public final Task<TResult> task;

    public CompletionRunnable(CompletionDispatcher<TResult> dispatcher, Task<TResult> task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (this.dispatcher.lock) {
            if (this.dispatcher.listener != null) {
                this.dispatcher.listener.onComplete(this.task);
            }
        }
    }
}
