/*
 * Runs submitted callables one after another on the given executor by chaining each onto the
 * previous Task. A lock guards the chain tail. A marker task flags the thread that runs it, so
 * code can check that it is on the worker thread.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SerialBackgroundRunner {
    public final Executor executor;
    public final Object lock = new Object();
    public final ThreadLocal<Boolean> onBackgroundThread = new ThreadLocal<>();
    /**
     * The chain starts with an already-completed task, so the first submission can run at once.
     */
    public Task<Void> lastTask = Tasks.forResult(null);

    public SerialBackgroundRunner(Executor executor) {
        this.executor = executor;
        // Only a thread that runs this marker task has the flag set. checkOnBackgroundThread
        // therefore passes only on that thread.
        executor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SerialBackgroundRunner.this.onBackgroundThread.set(Boolean.TRUE);
            }
        });
    }

    public void checkOnBackgroundThread() {
        if (!Boolean.TRUE.equals(this.onBackgroundThread.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }

    public <T> Task<T> submit(Callable<T> callback) {
        Task<T> next;
        synchronized (this.lock) {
            next = this.lastTask.continueWith(this.executor, new CallableContinuation(this, callback));
            // The tail becomes a continuation of next rather than next itself. continueWith runs
            // whether next succeeds or fails, so a failed callable does not stop later
            // submissions.
            this.lastTask = next.continueWith(this.executor, new NullTaskResult(this));
        }
        return next;
    }

    public <T> Task<T> submitAsync(Callable<Task<T>> callback) {
        Task<T> next;
        synchronized (this.lock) {
            // Because continueWithTask is used, next completes only when the Task returned by the
            // callable completes, so the chain also waits for that asynchronous work.
            next = this.lastTask.continueWithTask(this.executor, new CallableContinuation(this, callback));
            this.lastTask = next.continueWith(this.executor, new NullTaskResult(this));
        }
        return next;
    }
}
