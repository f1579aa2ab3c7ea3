/*
 * Adapts a Play services connection-failure callback to a ConnectionListener by forwarding the
 * failed ConnectionResult unchanged.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultForwarder implements PlayServicesClient.ConnectionFailureListener {

    public final ConnectionListener delegate;

    public ConnectionResultForwarder(final ConnectionListener listener) {
        delegate = listener;
    }

    @Override
    public final void onConnectionFailure(final ConnectionResult result) {
        // A null delegate makes this throw NullPointerException.
        delegate.onConnectionResult(result);
    }
}
