/*
 * Builder hook that creates a ClientImpl from the given context, looper, client settings, and
 * connection and failure listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ActionContainer.ClientBuilder {
    @Override
    public final ActionContainer.ClientInterface buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object defaultOptions,
            ApiClient.ConnectionListener connectionListener,
            ApiClient.FailureListener failureListener) {
        return new ClientImpl(
                context, looper, clientSettings, connectionListener, failureListener);
    }
}
