/*
 * Runnable that delivers a stored ConnectionResult to a ClientCallbackKey, so the callback can be
 * posted and run later.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultNotifier implements Runnable {
	public final ConnectionManager.ClientCallbackKey listener;
	public final ConnectionResult result;

	public ConnectionResultNotifier(ConnectionManager.ClientCallbackKey listener, ConnectionResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public final void run() {
		this.listener.onResult(this.result);
	}
}
