package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Hands a Facebook login to the app's Facebook login handler, which signs in at the server; an
 * error is that handler's failure, a cancel changes nothing.
 */
public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final FacebookLoginHandler handler;

    public FacebookLoginCallback(FacebookLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        handler.onLoginResult(loginResult);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        handler.onError(-1);
    }
}
