/*
 * On connection, enqueues a call on the client held in the shared reference and routes its result
 * to a callback built from the owner, the pending result and that client.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionCallbacksHandler implements ApiClient.ConnectionListener {
   public final ClientConnectionManager owner;
   public final AtomicReference clientRef;
   public final StatusPendingResult pendingResult;

   public ConnectionCallbacksHandler(final ClientConnectionManager owner, final AtomicReference clientRef, final StatusPendingResult pendingResult) {
      this.owner = owner;
      this.clientRef = clientRef;
      this.pendingResult = pendingResult;
   }

   @Override
   public final void onConnected(Bundle hint) {
      ClientConnectionManager owner = this.owner;
      // Read when the connection arrives, not at construction, so the reference must be filled by
      // then.
      ApiClient client = (ApiClient) this.clientRef.get();
      StatusPendingResult pendingResult = this.pendingResult;
      client.enqueue(new ClientCall(client)).setResultCallback(new PendingResultCallback(owner, pendingResult, true, client));
   }

   /**
    * Suspension is ignored.
    */
   @Override
   public final void onConnectionSuspended(int cause) {
   }
}
