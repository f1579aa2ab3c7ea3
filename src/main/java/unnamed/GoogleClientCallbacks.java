package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connection failures of the Google client need no handling here: a failed sign-in comes back as
 * the result of the sign-in intent.
 */
public final class GoogleClientCallbacks implements GoogleApiClient.OnConnectionFailedListener {
    public static final GoogleClientCallbacks INSTANCE = new GoogleClientCallbacks();

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
