/*
 * Runs a continuation against a finished task and settles completionSource with the outcome. If
 * the continuation returns another task, its eventual state is copied into completionSource once
 * that task completes. A null return settles completionSource with a null result right away. An
 * exception thrown by the continuation itself becomes cancellation or an error.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ContinuationRunnable implements Runnable {
    public final TaskCompletionSource2 completionSource;
    public final TaskContinuation continuation;
    public final Task2 task;

    public ContinuationRunnable(TaskCompletionSource2 completionSource, TaskContinuation continuation, Task2 task) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The forwarder checks cancellation first, then a fault, and only then copies the result,
        // so a cancelled task never reports a value.
        TaskContinuation forwarder = new TaskContinuation() {
            @Override
            public Object then(Task2 completed) throws Exception {
                boolean cancelled;
                // cancelled and result are read under the completed task's lock, the same lock
                // used when reading result below.
                synchronized (completed.lock) {
                    cancelled = completed.cancelled;
                }
                if (cancelled) {
                    ContinuationRunnable.this.completionSource.setCancelled();
                } else if (completed.isFaulted()) {
                    ContinuationRunnable.this.completionSource.setError(completed.getError());
                } else {
                    TaskCompletionSource2 source = ContinuationRunnable.this.completionSource;
                    Object lock = completed.lock;
                    Object value = null;
                    synchronized (lock) {
                        value = completed.result;
                    }
                    source.setResult(value);
                }
                return null;
            }
        };
        try {
            Task2 next = (Task2) this.continuation.then(this.task);
            // A continuation that returns no task counts as success with a null result.
            if (next == null) {
                this.completionSource.setResult(null);
            } else {
                next.continueWith(forwarder);
            }
        } catch (CancellationException e) {
            this.completionSource.setCancelled();
        } catch (Exception e) {
            this.completionSource.setError(e);
        }
    }
}
