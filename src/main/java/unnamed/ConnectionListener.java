package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives the result of a connection attempt.
 */
public interface ConnectionListener {
    void onConnectionResult(ConnectionResult result);
}
