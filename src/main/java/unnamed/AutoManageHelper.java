/*
 * Keeps a SparseArray of GoogleApiClient entries keyed by client id and ties their connections to
 * the lifecycle host it registers with under the tag "AutoManageHelper". Each ClientInfo registers
 * itself as its client's failure listener and passes failures, with its id, to the inherited
 * reportFailure. onConnectionFailed drops the matching entry, disconnects its client and forwards
 * the result to the entry's own listener. onStart reconnects every stored client only while
 * currentFailure holds nothing, and onStop disconnects them all.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class AutoManageHelper extends LifecycleCallbacks {
    public final SparseArray<ClientInfo> clients = new SparseArray<>();

    public AutoManageHelper(LifecycleFragment activity) {
        super(activity);
        mLifecycleFragment.addCallback("AutoManageHelper", this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, int clientId) {
        // A negative id returns at once, so no entry is removed and no listener is told.
        if (clientId < 0) {
            new Exception();
            return;
        }

        ClientInfo clientInfo = clients.get(clientId);
        if (clientInfo != null) {
            ClientInfo info = clients.get(clientId);
            // Removing the entry first means the connect and disconnect loops in connectClients,
            // onStart and onStop no longer reach this client.
            clients.remove(clientId);
            if (info != null) {
                info.client.unregisterConnectionFailedListener(info);
                info.client.disconnect();
            }

            // The listener comes from the entry fetched before removal, so it is still called
            // after the entry is gone from the array.
            OnConnectionFailedListener listener = clientInfo.listener;
            if (listener != null) {
                listener.onConnectionFailed(result);
            }
        }
    }

    @Override
    public final void connectClients() {
        // Walks array positions, not client ids, and lets getClient map each position to its key.
        for (int i = 0; i < clients.size(); ++i) {
            ClientInfo clientInfo = getClient(i);
            if (clientInfo != null) {
                clientInfo.client.connect();
            }
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Each client is written under a "GoogleApiClient #id:" heading, with its own dump
        // indented by two extra spaces.
        for (int i = 0; i < clients.size(); ++i) {
            ClientInfo clientInfo = getClient(i);
            if (clientInfo != null) {
                writer.append(prefix).append("GoogleApiClient #").print(clientInfo.clientId);
                writer.println(":");
                GoogleApiClient client = clientInfo.client;
                client.dump(String.valueOf(prefix).concat("  "), fd, writer, args);
            }
        }
    }

    /**
     * Takes a position, not a client id: with keys 3 and 7 stored, index 1 resolves through keyAt
     * to key 7, and index 2 or more returns null.
     */
    public final ClientInfo getClient(int index) {
        if (clients.size() <= index) {
            return null;
        } else {
            SparseArray<ClientInfo> clients = this.clients;
            return clients.get(clients.keyAt(index));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        String.valueOf(clients).length();
        boolean connectionResult = currentFailure.get() == null;

        // Clients are only reconnected while no connection failure is pending
        if (connectionResult) {
            for (int i = 0; i < clients.size(); ++i) {
                ClientInfo clientInfo = getClient(i);
                if (clientInfo != null) {
                    clientInfo.client.connect();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        for (int i = 0; i < clients.size(); ++i) {
            ClientInfo clientInfo = getClient(i);
            if (clientInfo != null) {
                clientInfo.client.disconnect();
            }
        }
    }

    /**
     * One managed client, with its id and an optional outside listener that may be null.
     */
    public final class ClientInfo implements GoogleApiClient.OnConnectionFailedListener {
        public final GoogleApiClient.OnConnectionFailedListener listener;
        public final int clientId;
        public final GoogleApiClient client;

        public ClientInfo(int clientId, GoogleApiClient client, GoogleApiClient.OnConnectionFailedListener listener) {
            this.clientId = clientId;
            this.client = client;
            this.listener = listener;
            // Registering in the constructor means every failure of this client is routed through
            // this entry, tagged with its id.
            client.registerConnectionFailedListener(this);
        }

        @Override
        public final void onConnectionFailed(ConnectionResult connectionResult) {
            String.valueOf(connectionResult).length();
            AutoManageHelper.this.reportFailure(connectionResult, clientId);
        }
    }
}
