/*
 * Status API call that removes a listener registration from a client by its key. When no
 * registration exists under that key, it completes with false. getFeatures and canRun only look
 * the key up, and notifyCallbacks does nothing.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public final class RemoveListenerCall extends StatusApiCall<Boolean> {
    public final ListenerKey<?> key;

    public RemoveListenerCall(ListenerKey<?> key, Emitter<Boolean> emitter) {
        super(4, emitter);
        this.key = key;
    }

    @Override
    public final Feature[] getFeatures(ClientCallbackKey<?> client) {
        if (client.registrations.get(this.key) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final boolean canRun(ClientCallbackKey<?> client) {
        if (client.registrations.get(this.key) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final void runTask(ClientCallbackKey<?> client) throws RemoteException {
        // remove both takes the entry out of the registrations map and reports whether one
        // existed. When none did, the task result is set to false.
        if (client.registrations.remove(this.key) != null) {
            throw null;
        } else {
            completionSource.trySetResult(false);
        }
    }

    @Override
    public final void notifyCallbacks(ConnectionResult2 result, boolean flag) {
    }
}
