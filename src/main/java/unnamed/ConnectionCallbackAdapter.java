/*
 * Applies connection callbacks to a shared ConnectionClient2, holding the client's lock around
 * each so its resolving, resolution, result and connectionHint fields change together. Connect and
 * failure store a result, then call ConnectionClient2.onStateChanged inside that lock. Suspension
 * either starts the retry helper or forwards to the client's listener.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Connection callbacks that update the state of a {@link ConnectionClient2} while holding its lock.
 */
public final class ConnectionCallbackAdapter implements ConnectionCallbacks2 {
  public final ConnectionClient2 client;

  /**
   * Creates an adapter.
   *
   * @param client the client whose state the callbacks update.
   */
  public ConnectionCallbackAdapter(final ConnectionClient2 client,
      final LayoutState listeners) {
    this.client = client;
  }

  @Override
  public final void onConnectionSuspended(final int cause, final boolean forceDisconnect) {
    client.lock.lock();
    try {
      // Retries only when no retry is running and resolution exists with c0() true; otherwise it
      // clears resolving, notifies the listener and drops both resolution and result.
      if (!client.resolving && client.resolution != null && client.resolution.c0()) {
        client.resolving = true;
        client.retryHelper.start(cause);
      } else {
        client.resolving = false;
        client.listener.onConnectionSuspended(cause, forceDisconnect);

        client.resolution = null;
        client.result = null;
      }
    } finally {
      client.lock.unlock();
    }
  }

  @Override
  public final void onConnected(final Bundle connectionHint) {
    client.lock.lock();
    try {
      // The first hint is stored as given, and later non-null hints are merged in with putAll,
      // where equal keys take the later value. A null hint leaves the stored one unchanged.
      if (client.connectionHint == null) {
        client.connectionHint = connectionHint;
      } else if (connectionHint != null) {
        client.connectionHint.putAll(connectionHint);
      }
      client.result = ConnectionResult.d;
      ConnectionClient2.onStateChanged(client);
    } finally {
      client.lock.unlock();
    }
  }

  @Override
  public final void onConnectionFailed(final ConnectionResult result) {
    client.lock.lock();
    try {
      client.result = result;
      ConnectionClient2.onStateChanged(client);
    } finally {
      client.lock.unlock();
    }
  }
}
