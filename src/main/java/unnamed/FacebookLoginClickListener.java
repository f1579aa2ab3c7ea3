/*
 * Handles the settings "Continue with Facebook" tap. It records the page view, makes a Facebook
 * login handler that reports to the fragment's flow listener, and keeps it as the fragment's login
 * helper. It then registers a callback and starts the Facebook login with read permissions.
 */
package unnamed;

import android.view.View;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * "Continue with Facebook" for a returning Facebook user: logs in with Facebook, then at the
 * server through the Facebook login handler.
 */
public final class FacebookLoginClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public FacebookLoginClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.trackPageView("login_facebook");
        FacebookLoginHandler handler = new FacebookLoginHandler(fragment.activity);
        handler.resultListener = fragment.flowListener;
        fragment.loginHelper = handler;
        // The callback is registered before logInWithReadPermissions, so it is in place when the
        // login result arrives.
        LoginManager.getInstance().registerCallback(AppState.getCallbackManager(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The fragment's listener hears true before the handler signs in at the server
                // with the Facebook result.
                fragment.notifyListener(true);
                handler.onLoginResult(loginResult);
            }

            @Override
            public void onCancel() {
                // Cancel and error only tell the listener false; the handler is never called.
                fragment.notifyListener(false);
            }

            @Override
            public void onError(FacebookException error) {
                fragment.notifyListener(false);
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(fragment.activity, LoginPermissions.READ_PERMISSIONS);
    }
}
