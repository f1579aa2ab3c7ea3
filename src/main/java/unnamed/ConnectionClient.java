/*
 * Contract for a client that connects and disconnects and runs API calls. Calls can be submitted
 * through enqueueApi or runApi, and each returns a value of the call's own type. Lifecycle
 * callbacks report connecting, connected with a Bundle, suspension with an int, and failure with a
 * ConnectionResult, the Api involved and a flag.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public interface ConnectionClient {

  <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T enqueueApi(T apiCall);

  /**
   * Returns a boolean, unlike connect, which returns nothing.
   */
  boolean disconnect();

  void connect();

  <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T runApi(T apiCall);

  void onConnecting();

  void onConnected(Bundle bundle);

  void onSuspended(int result);

  void onConnectionFailed(ConnectionResult connectionResult, Api<?> actionContainer, boolean signOut);
}
