package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callbacks invoked when the service connects, fails to connect or loses its connection.
 */
public interface ConnectionCallbacks2 {
    /**
     * The service has been connected.
     * @param result Bundle of connection information.
     */
    public void onConnected(Bundle result);

    /**
     * The previously established connection has been suspended.
     * @param cause  The reason for the suspension.
     */
    public void onConnectionSuspended(int cause,boolean loopToEnd);

    /**
     * The connection attempt failed.
     * @param result The reason for the failure
     */
    public void onConnectionFailed(ConnectionResult result);

}
