package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Passes the Status from onResult straight into the task source.
 */
public class StatusResultCallback extends ResultCallbacks.ResultCallback {

    public final ResultTaskSource<Status> result;

    public StatusResultCallback(ResultTaskSource<Status> source) {
        result = source;
    }

    @Override
    public void onResult(Status status) {
        result.setResult(status);
    }
}
