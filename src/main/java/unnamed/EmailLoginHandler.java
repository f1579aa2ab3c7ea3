package unnamed;

import android.app.Activity;

import com.google.firebase.auth.FirebaseUser;

/**
 * Email login: the ID token of the signed-in Firebase user is sent to the server, whose answer
 * (a LoginEvent2) the base class stores.
 */
public class EmailLoginHandler extends PurchaseFlowController {

    public EmailLoginHandler(Activity activity) {
        super(activity);
    }

    public void handleEmailSignIn(FirebaseUser firebaseUser, String nickname, boolean subscribeToNewsletter) {
        firebaseUser.getIdToken(true).addOnCompleteListener(task -> {
            if (!task.isSuccessful() || task.getResult() == null) {
                notifyFinished(false);
                return;
            }
            LoginEvent2 loginRequest = new LoginEvent2(callback);
            loginRequest.setLoginParams(task.getResult().getToken(), firebaseUser.getEmail(), nickname,
                    subscribeToNewsletter);
            loginRequest.dispatch();
        });
    }

    @Override
    public void onError(int errorCode) {
        notifyResult(errorCode);
    }

    @Override
    public void onSuccess(LoginSuccessEvent loginEvent) {
        notifyFinished(loginEvent.user != null);
    }
}
