package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Logs in with a third-party token (Facebook, Google). The answer is the account, read like the
 * stored one, and whether the user is new.
 */
public class LoginSuccessEvent extends ApiRequest {
    public UserProfile user = null;
    public boolean isNewUser = false;

    public LoginSuccessEvent(RequestContext context) {
        super(context);
        request = new RequestParams("user/login-as-third-party");
        apiName = "login-as-third-party";
    }

    /**
     * The parameter names are those of the tokens the server hands back (see UserProfile.parseToken).
     */
    public void setLoginParams(String sid, String accessToken, long expiresIn, int tokenFrom, boolean bind,
            String extra, boolean subscribeToNewsletter) {
        request.params.put("sid", sid);
        request.params.put("access_token", accessToken);
        request.putLong("expires_in", expiresIn);
        request.putInt("token_from", tokenFrom);
        request.putBoolean("bind", bind);
        if (extra != null) {
            request.params.put("extra", extra);
        }
        request.putBoolean("subscribe_newsletter", subscribeToNewsletter);
        ParticleAppUtils.fillCommonParams(request);
    }

    @Override
    public void handleResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        user = UserProfile.fromJson(json);
        isNewUser = JsonUtils.optBoolean(json, "freshuser", false);
        String profileId = json.optString("profile_id");
        if (!TextUtils.isEmpty(profileId)) {
            AppState.setProfileId(profileId);
        }
    }
}
