/*
 * Callback stub that keeps the TaskCompletionSource of Status given to its constructor in a public
 * final field.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.Status;

public final class StatusCompletion extends CommonCallbacksStub {
    public final TaskCompletionSource<Status> taskCompletionSource;


    public StatusCompletion(TaskCompletionSource<Status> taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }


}
