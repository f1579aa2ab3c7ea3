/*
 * Task that holds its client only through a weak reference, so a pending task does not keep the
 * client reachable. execute dispatches the client's callback when the client is still alive and
 * otherwise does nothing.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallback extends DialogTask {
   public WeakReference<ManagedApiClient> ref;

   public WeakCallback(ManagedApiClient client) {
      this.ref = new WeakReference<>(client);
   }

   @Override
   public final void execute() {
      ManagedApiClient client = this.ref.get();
      if (client == null) {
         return;
      }
      ManagedApiClient.dispatchCallback(client);
   }
}
