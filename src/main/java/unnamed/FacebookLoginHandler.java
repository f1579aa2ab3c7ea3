/*
 * Completes a Facebook sign-in. onLoginResult turns the SDK access token into a new pending
 * UserProfile and passes it to requestItem, and the overridden onSuccess and onError callbacks
 * finish the flow. On success the returned profile is merged into pendingRequest, stored and
 * saved, and then used to dispatch a FacebookLoginRequest, while a 5-second timer on the main
 * looper ends the flow if loginRequest is still set. pendingRequest is the state these methods
 * share.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;

import lite.newsbreak.R;

public class FacebookLoginHandler extends PurchaseFlowController {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs 5000 ms after onSuccess posts it. It clears the request's listener so a later response
     * is not delivered here, then calls notifyFinished(true).
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (loginRequest != null) {
                loginRequest.listener = null;
                notifyFinished(true);
            }
        }
    };

    public FacebookLoginRequest loginRequest;

    public FacebookLoginHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void onError(int errorCode) {
        ParticleAppUtils.showToastRes(R.string.facebook_login_failed, false);
        notifyFinished(false);
    }

    @Override
    public void onSuccess(LoginSuccessEvent se) {
        UserProfile result = se.user;
        if (result == null) {
            ParticleAppUtils.showToastRes(R.string.facebook_login_failed, false);
            notifyFinished(false);
            return;
        }

        // An existing pending profile keeps its own token fields and takes only the identity
        // fields from the result. With no pending profile, the result itself becomes it, with
        // types 2 and 9 set as in onLoginResult.
        if (pendingRequest != null) {
            pendingRequest.userId = result.userId;
            pendingRequest.username = result.username;
            pendingRequest.nickname = result.nickname;
            pendingRequest.profileUrl = result.profileUrl;
        } else {
            pendingRequest = result;
            result.accountType = 2;
            result.thirdPartyType = 9;
        }

        // Only when no token is set yet does the token entry stored under 9 supply token, expiry
        // and uid; if that entry is missing, they stay empty.
        if (TextUtils.isEmpty(pendingRequest.token)) {
            UserProfile.TokenInfo facebookToken = pendingRequest.getTokenFrom(9);
            if (facebookToken != null) {
                pendingRequest.thirdExpire = facebookToken.expiresIn;
                pendingRequest.token = facebookToken.accessToken;
                pendingRequest.thirdUid = facebookToken.sid;
            }
        }
        // A returning user counts as having finished role selection; a new user has not.
        pendingRequest.finishedRoleSelect = !se.isNewUser;
        AppSettingsManager.getInstance().setConfigStore(pendingRequest);
        pendingRequest.save();
        UserProfile user = AppSettingsManager.getInstance().getConfigStore();
        // Re-reads the stored profile. The likes Graph request runs only for account type 2,
        // asynchronously, and LikesRequestCallback handles its result.
        if (user != null && user.accountType == 2) {
            GraphRequest mProfileTracked = new GraphRequest(
                    AccessToken.getCurrentAccessToken(), "/" + user.thirdUid + "/likes", null,
                    HttpMethod.GET, LikesRequestCallback.INSTANCE
            );
            mProfileTracked.executeAsync();
        }

        loginRequest = new FacebookLoginRequest(new LoginResponseListener(this));
        loginRequest.request.params.put("access_token", pendingRequest.token);
        loginRequest.dispatch();

        mainHandler.postDelayed(timeoutRunnable, 5000L);
    }

    public void onLoginResult(LoginResult loginResult) {
        pendingRequest = new UserProfile();
        pendingRequest.accountType = 2;
        AccessToken token = loginResult.getAccessToken();
        pendingRequest.token = token.getToken();
        // Expiry is kept as the decimal string of epoch milliseconds.
        pendingRequest.thirdExpire = Long.toString(token.getExpires().getTime());
        pendingRequest.thirdUid = token.getUserId();
        pendingRequest.thirdPartyType = 9;
        if (pendingRequest == null) {
            notifyFinished(false);
        } else {
            pendingRequest = pendingRequest;
            requestItem(pendingRequest);
        }
    }
}
