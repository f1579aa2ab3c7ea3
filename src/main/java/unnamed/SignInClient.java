/*
 * Ties a sign-in API client to connection callbacks. Once connected, it starts sign-in with itself
 * as the callback and posts the sign-in response to the handler's thread. It disconnects on
 * suspension and forwards connection failures to the holder in callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

public final class SignInClient extends SignInCallbackStub implements ApiClient.ConnectionListener, ApiClient.FailureListener {
   public static ApiDefinition.ClientBuilder<? extends SignInApiClient, DefaultOptions> builder = SignInApis.CLIENT_BUILDER;
   public SignInApiClient signInClient;
   public ConnectionFailureHandler callbacks;
   public final Context context;
   public final Handler handler;
   public ClientConfig settings;
   public Set<Scope> scopes;
   public final ApiDefinition.ClientBuilder<? extends SignInApiClient, DefaultOptions> defaultBuilder;

   public SignInClient(Context context, Handler handler, ClientConfig settings, ApiDefinition.ClientBuilder<? extends SignInApiClient, DefaultOptions> clientBuilder) {
      this.context = context;
      this.handler = handler;
      // Null settings fail here before any field depends on them.
      Checks.checkNotNull(settings, "ClientSettings must not be null");
      this.settings = settings;
      this.scopes = settings.requiredScopes;
      this.defaultBuilder = clientBuilder;
   }

   @Override
   public final void onSignInComplete(zak response) {
      // Binder callbacks may arrive on another thread; posting runs the response task on the
      // handler's thread.
      this.handler.post(new SignInResponseTask(this, response));
   }

   @Override
   public final void onConnectionSuspended(int cause) {
      // signInClient is not set in the constructor and must be assigned before any callback
      // arrives.
      this.signInClient.disconnect();
   }

   @Override
   public final void onConnected(Bundle hint) {
      // Passes itself as the callback, so onSignInComplete receives the result.
      this.signInClient.signIn(this);
   }

   /**
    * callbacks must be a ClientHolder, or the cast throws.
    */
   @Override
   public final void onConnectionFailed(ConnectionResult result) {
      ((ApiManager.ClientHolder) this.callbacks).handleConnectionFailure(result);
   }
}
