package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * enqueueApi and runApi return the call they were given, typed as passed. The remaining methods
 * cover connecting, connection, suspension and failure.
 */
public interface ConnectionClient {

  <A extends ActionContainer.Action, T extends ApiCall<? extends cf0, A>> T enqueueApi(T apiCall);

  boolean disconnect();

  void connect();

  <A extends ActionContainer.Action, R extends cf0, T extends ApiCall<R, A>> T runApi(T apiCall);

  void onConnecting();

  void onConnected(Bundle bundle);

  void onSuspended(int result);

  void onConnectionFailed(ConnectionResult connectionResult, ActionContainer<?> actionContainer, boolean signOut);
}
