// Stand-in for the obfuscated Play services sign-in intent factory. The intent opens no Google
// screen: it carries the server client id and the local account made from it, which CredentialsClient
// (or a reader of the account extra) takes back as the sign-in result.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class ic0 {
    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        String clientId = options == null ? null : options.getServerClientId();
        intent.putExtra("server_client_id", clientId);
        // the extra a sign-in screen answers with, so that the intent handed back as the result reads as a sign-in
        intent.putExtra("googleSignInAccount", CredentialsClient.localAccount(clientId));
        return intent;
    }
}
