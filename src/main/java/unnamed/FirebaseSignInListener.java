package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import lite.newsbreak.R;

/**
 * Firebase sign-in with the Google ID token from the settings page; on success the account is
 * logged in at the server through the Google login handler.
 */
public final class FirebaseSignInListener implements OnCompleteListener<AuthResult> {
    public final SettingsFragment fragment;
    public final String idToken;

    public FirebaseSignInListener(SettingsFragment fragment, String idToken) {
        this.fragment = fragment;
        this.idToken = idToken;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful() && fragment.loginHelper instanceof GoogleLoginHandler) {
            ((GoogleLoginHandler) fragment.loginHelper).handleGoogleSignIn(fragment.firebaseAuth.getCurrentUser(), idToken);
        } else {
            fragment.notifyListener(false);
            ParticleAppUtils.showToastRes(R.string.authentication_failed, false);
        }
    }
}
