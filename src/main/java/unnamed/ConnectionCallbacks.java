/*
 * Forwards connection events into a shared ConnectionCoordinator, holding the coordinator's lock
 * around each update so changes are serialized with other users of that lock. Connect and failure
 * store a result and let updateState reevaluate the coordinator. Suspension toggles the
 * coordinator's suspended flag.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionCallbacks implements ConnectionListener {
    public final ConnectionCoordinator client;

    public ConnectionCallbacks(ConnectionCoordinator coordinator, ConnectionMarker marker) {
        this.client = coordinator;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.client.lock.lock();
        try {
            ConnectionCoordinator coordinator = this.client;
            // Stores the fixed ConnectionResult.d constant rather than anything taken from the
            // bundle.
            coordinator.connectionResult = ConnectionResult.d;
            ConnectionCoordinator.updateState(coordinator);
        } finally {
            this.client.lock.unlock();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.client.lock.lock();
        try {
            ConnectionCoordinator coordinator = this.client;
            coordinator.connectionResult = connectionResult;
            ConnectionCoordinator.updateState(coordinator);
        } finally {
            this.client.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i, boolean z) {
        this.client.lock.lock();
        try {
            ConnectionCoordinator coordinator = this.client;
            // Suspension alternates. The first call only sets the flag and notifies
            // suspendListener. The next call clears the flag, forwards the event to callbacks and
            // resets both stored results.
            if (coordinator.suspended) {
                coordinator.suspended = false;
                coordinator.callbacks.onConnectionSuspended(i, z);
                ConnectionCoordinator coordinator2 = this.client;
                coordinator2.connectionResult = null;
                coordinator2.otherResult = null;
                return;
            }
            coordinator.suspended = true;
            coordinator.suspendListener.onSuspended(i);
        } finally {
            this.client.lock.unlock();
        }
    }
}
