package unnamed;

import android.app.Activity;

import com.google.firebase.auth.FirebaseUser;

/**
 * Google login: the Firebase user signed in with the Google ID token is logged in at the server as
 * a third-party account of type 10.
 */
public class GoogleLoginHandler extends PurchaseFlowController {

    public GoogleLoginHandler(Activity activity) {
        super(activity);
    }

    public void handleGoogleSignIn(FirebaseUser firebaseUser, String idToken) {
        if (firebaseUser == null) {
            notifyFinished(false);
            return;
        }
        pendingRequest = new UserProfile();
        pendingRequest.accountType = 2;
        pendingRequest.thirdPartyType = 10;
        pendingRequest.token = idToken;
        pendingRequest.thirdUid = firebaseUser.getUid();
        pendingRequest.email = firebaseUser.getEmail();
        requestItem(pendingRequest);
    }

    @Override
    public void onError(int errorCode) {
        notifyFinished(false);
    }

    /**
     * Keeps the token fields of the pending profile and takes id, names and profile URL from the
     * server.
     */
    @Override
    public void onSuccess(LoginSuccessEvent loginEvent) {
        UserProfile result = loginEvent.user;
        if (result == null) {
            notifyFinished(false);
            return;
        }
        pendingRequest.userId = result.userId;
        pendingRequest.username = result.username;
        pendingRequest.nickname = result.nickname;
        pendingRequest.profileUrl = result.profileUrl;
        pendingRequest.finishedRoleSelect = !loginEvent.isNewUser;
        AppSettingsManager.getInstance().setConfigStore(pendingRequest);
        pendingRequest.save();
        notifyFinished(true);
    }
}
