/*
 * Auth result callback. On success it passes the user and the result object to FirebaseAuth.e with
 * both flags true. On failure it calls b() on the auth instance only for status codes 17011, 17021
 * or 17005, and ignores any other code.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class FirebaseAuthCallback implements AuthResultCallback {
    public final FirebaseAuth auth;

    public FirebaseAuthCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void onSuccess(zzwv zzwvVar, FirebaseUser firebaseUser) {
        FirebaseAuth.e(this.auth, firebaseUser, zzwvVar, true, true);
    }

    @Override
    public final void onFailure(Status status) {
        int i = status.j;
        if (i == 17011 || i == 17021 || i == 17005) {
            this.auth.b();
        }
    }
}
