package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class TaskContinuationListener<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, PendingTask2<TResult>  {
    public final Continuation<TResult, Task<TContinuationResult>> continuation;
    public final TaskCompletionSource<TContinuationResult> taskSource;
    public final Executor executor;

    public TaskContinuationListener(Executor executor, Continuation<TResult, Task<TContinuationResult>> onFetchCompleteListener, TaskCompletionSource<TContinuationResult> taskCompletionSource) {
        this.executor = executor;
        this.continuation = onFetchCompleteListener;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void addOnCompleteListener(Task<TResult> previousTask) {
        executor.execute(new ContinuationRunner(this, previousTask));
    }

    @Override
    public final void cancel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onCanceled() {
        this.taskSource.setCanceled();
    }

    @Override
    public final void onFailure(Exception exception) {
        this.taskSource.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.taskSource.setResult(result);
    }
}
