package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Listener types of a Play services client.
 */
public interface PlayServicesClient {

    /**
     * Told when the client fails to connect.
     */
    interface ConnectionFailureListener {
        void onConnectionFailure(ConnectionResult result);
    }
}
