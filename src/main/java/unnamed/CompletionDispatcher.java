/*
 * Forwards task completion to a listener through an executor until cancelled.
 * addOnCompleteListener checks under the lock that a listener is still set, then hands a
 * CompletionRunnable to the executor outside the lock. cancel clears the listener under the same
 * lock, so later completions are dropped.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class CompletionDispatcher<TResult> implements PendingTask2<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public CompletionListener<TResult> listener;

    public CompletionDispatcher(Executor executor, CompletionListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void addOnCompleteListener(Task<TResult> task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }

        this.executor.execute(new CompletionRunnable<>(this, task));
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
