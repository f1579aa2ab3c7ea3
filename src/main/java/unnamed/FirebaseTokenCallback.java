/*
 * Token callback that rejects a null token or user, applies the received token to the user first,
 * and then passes both to the FirebaseAuth instance.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

public class FirebaseTokenCallback implements FirebaseAuthCallback {

    public final FirebaseAuth auth;

    @Override
    public final void onTokenReceived(zzwv accessToken, FirebaseUser firebaseUser) {
        Objects.requireNonNull(accessToken, "null reference");
        Objects.requireNonNull(firebaseUser, "null reference");
        firebaseUser.l0(accessToken);
        auth.d(firebaseUser, accessToken);
    }

    public FirebaseTokenCallback(FirebaseAuth auth) {
        this.auth = auth;
    }
}
