// Stand-in for the obfuscated Play services sign-in intent factory. The intent opens no Google
// screen: it carries the server client id, and CredentialsClient reads it back as a local account.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class ic0 {
    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.putExtra("server_client_id", options == null ? null : options.getServerClientId());
        return intent;
    }
}
