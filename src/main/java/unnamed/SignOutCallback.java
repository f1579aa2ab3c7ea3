/*
 * When the sign-out result arrives, this callback first clears the stored default account and its
 * per-account entries. It then, if needed, clears and revokes the client's data. Finally it
 * completes the pending result and, when requested, notifies the listener.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

/**
 * A callback for handling the sign-out flow.
 */
public final class SignOutCallback implements ResultCallback {

    public final SignInClient4 client;

    public final StatusPendingResult pendingResult;

    public final boolean revokeAfter;

    public final ApiClient listener;

    public SignOutCallback(SignInClient4 client, StatusPendingResult pendingResult,
                           boolean revokeAfter, ApiClient listener) {
        this.client = client;
        this.pendingResult = pendingResult;
        this.revokeAfter = revokeAfter;
        this.listener = listener;
    }

    @Override
    public final void onResult(Result result) {
        // Any Result that is not a Status throws ClassCastException.
        Status status = (Status) result;
        SignInPrefs prefs = SignInPrefs.getInstance(client.context);
        String defaultAccount = prefs.getString("defaultGoogleSignInAccount");
        prefs.remove("defaultGoogleSignInAccount");
        // Per-account keys are removed only when a default account name was stored.
        if (!TextUtils.isEmpty(defaultAccount)) {
            prefs.remove(SignInPrefs.buildKey("googleSignInAccount", defaultAccount));
            prefs.remove(SignInPrefs.buildKey("googleSignInOptions", defaultAccount));
        }
        // Local data is cleared and access revoked only when b0() holds and the client still has
        // an account.
        if (status.b0() && client.hasAccount()) {
            SignInClient4 client = this.client;
            client.clearSignInData();
            client.revokeAccess();
        }
        // The result is completed after the preferences are cleared, so anything waiting on it
        // sees them gone.
        pendingResult.setResult(status);
        if (revokeAfter) {
            listener.notifyComplete();
        }
    }
}
