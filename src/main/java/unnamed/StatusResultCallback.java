package unnamed;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Adapts a ResultCallback to the Tasks API: the Status passed to onResult completes the wrapped
 * TaskCompletionSource as its successful result, even when the status reports failure.
 */
public class StatusResultCallback implements ResultCallback<Status> {

    public final TaskCompletionSource<Status> result;

    public StatusResultCallback(TaskCompletionSource<Status> source) {
        result = source;
    }

    @Override
    public void onResult(Status status) {
        result.setResult(status);
    }
}
