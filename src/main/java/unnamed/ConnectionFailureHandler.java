/*
 * OnConnectionFailedListener that completes the given pending result with a Status of code 8 on
 * every failure. It ignores the ConnectionResult, so all failures produce the same status.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ConnectionFailureHandler implements GoogleApiClient.OnConnectionFailedListener {
    public final BasePendingResult<Status> resultHolder;

    public ConnectionFailureHandler(BasePendingResult<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        resultHolder.setResult(new Status(8));
    }
}
