package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Only stores the Status task source; this class overrides no callbacks.
 */
public final class StatusCompletion extends CommonCallbacksStub {
    public final ResultTaskSource<Status> taskCompletionSource;


    public StatusCompletion(ResultTaskSource<Status> taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }


}
