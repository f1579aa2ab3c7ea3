/*
 * Links an earlier Task to a TaskCompletionSource. addOnCompleteListener hands the finished task
 * to a ContinueWithRunnable on the given executor. The success, failure and cancel callbacks then
 * pass the outcome to taskSource, which completes the derived task.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskContinuationListener2<TResult, TContinuationResult>
        implements OnCanceledListener,
        OnFailureListener,
        OnSuccessListener<TContinuationResult>,
        PendingTask2<TResult> {

    public final Executor executor;
    public final Continuation2<TResult, TContinuationResult> continuation;
    public final TaskCompletionSource<TContinuationResult> taskSource;

    public TaskContinuationListener2(
            Executor executor,
            Continuation2<TResult, TContinuationResult> continuation,
            TaskCompletionSource<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void cancel() {
        // Cancelling through this listener is not supported, and the call always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onCanceled() {
        taskSource.setCanceled();
    }

    @Override
    public final void addOnCompleteListener(final Task<TResult> task) {
        // The continuation runs on the executor, not on the calling thread.
        executor.execute(
                new ContinueWithRunnable(this, task));
    }

    @Override
    public final void onFailure(Exception e) {
        taskSource.setException(e);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        taskSource.setResult(result);
    }
}
