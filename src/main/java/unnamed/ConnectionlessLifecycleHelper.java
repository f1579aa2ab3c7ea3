/*
 * Lifecycle callback that registers itself on its fragment under its class name and connects
 * pending API keys to a shared ApiConnectionManager. On start or resume, if any keys are pending,
 * it enqueues itself with the manager; on stop, it drops itself as the manager's active callback.
 * apiManager must be assigned before these lifecycle events arrive, because each of them
 * dereferences it.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

public class ConnectionlessLifecycleHelper extends ResolvingLifecycleCallback {
   public ApiConnectionManager apiManager;
   public final ArrayStore<ApiKey<?>> pendingApis = new ArrayStore<>(0);

   public ConnectionlessLifecycleHelper(LifecycleFragment fragment) {
      super(fragment);
      this.mLifecycleFragment.addCallback("ConnectionlessLifecycleHelper", this);
   }

   @Override
   public final void notifyComplete() {
      this.apiManager.dispatchPending();
   }

   @Override
   public void onResume() {
      super.onResume();
      if (!this.pendingApis.isEmpty()) {
         this.apiManager.enqueue(this);
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      if (!this.pendingApis.isEmpty()) {
         this.apiManager.enqueue(this);
      }
   }

   @Override
   public void onStop() {
      super.onStop();
      ApiConnectionManager manager = this.apiManager;
      Objects.requireNonNull(manager);
      // The check and the clear happen together under the shared lock, so a different callback
      // that became active in between is not wiped out.
      synchronized (ApiConnectionManager.LOCK) {
         if (manager.activeCallback == this) {
            manager.activeCallback = null;
            manager.callbacks.clear();
         }
      }
   }

   @Override
   public final void onReportServiceError(ConnectionResult result, int clientId) {
      ApiConnectionManager manager = this.apiManager;
      // Errors the manager does not handle directly are posted to its Handler with the client id
      // and the result, so they are processed on that handler's thread.
      if (!manager.tryHandleError(result, clientId)) {
         Handler handler = manager.handler;
         handler.sendMessage(handler.obtainMessage(5, clientId, 0, result));
      }
   }
}
