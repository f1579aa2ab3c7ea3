package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Holds the callback type its clients register to hear how a connection attempt ended.
 */
public final class ConnectionManager {
    private ConnectionManager() {
    }

    /**
     * Told the result of a connection attempt.
     */
    public interface ClientCallbackKey {
        void onResult(ConnectionResult result);
    }
}
