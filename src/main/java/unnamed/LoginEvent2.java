/*
 * Builds the user/login-with-email request from the account's ID token, email, optional nickname
 * and newsletter choice. The server's answer is then read into profile, and any profile id in it
 * is recorded.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Logs in with the ID token of an email account. The answer is the account, read like the stored
 * one.
 */
public class LoginEvent2 extends ApiRequest {
    public UserProfile profile = null;

    public LoginEvent2(RequestContext context) {
        super(context);
        request = new RequestParams("user/login-with-email");
        apiName = "login-with-email";
    }

    public void setLoginParams(String idToken, String email, String nickname, boolean subscribeToNewsletter) {
        request.params.put("id_token", idToken);
        // The email and the nickname are URI-encoded; the ID token goes in as it is.
        request.params.put("email", Uri.encode(email));
        // A null or empty nickname is left out of the request entirely.
        if (nickname != null && nickname.length() > 0) {
            request.params.put("nickname", Uri.encode(nickname));
        }
        request.putBoolean("subscribe_newsletter", subscribeToNewsletter);
        ParticleAppUtils.fillCommonParams(request);
    }

    @Override
    public void handleResponse(JSONObject json) {
        // A null answer leaves profile null and the stored profile id unchanged.
        if (json == null) {
            return;
        }
        profile = UserProfile.fromJson(json);
        String profileId = json.optString("profile_id");
        if (!TextUtils.isEmpty(profileId)) {
            AppState.setProfileId(profileId);
        }
    }
}
