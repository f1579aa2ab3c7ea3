// Stand-in for the Play services Google sign-in API: Google sign-in is not rebuilt, so the result
// of a sign-in intent is a local account whose ID token is made from the app's server client id.
package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.UUID;

public class CredentialsClient implements CredentialsService {
    public SignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new SignInResult(Status.RESULT_CANCELED, null);
        }
        return new SignInResult(Status.RESULT_SUCCESS, localAccount(data.getStringExtra("server_client_id")));
    }

    /** The local account of a server client id; its ID token is made from that id. */
    public static GoogleSignInAccount localAccount(String serverClientId) {
        String id = UUID.nameUUIDFromBytes(String.valueOf(serverClientId).getBytes()).toString();
        return GoogleSignInAccount.zab(id, "local-" + id, null, null, null, null, null,
                Long.MAX_VALUE / 1000, id, new HashSet<Scope>());
    }
}
