package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Logs in again with the stored username and password; ApiRequest sends it in the background when
 * a request is answered with code 33. A returned cookie becomes the session cookie.
 */
public class AuthErrorEvent extends ApiRequest {
    public String username;
    public String password;

    public AuthErrorEvent(RequestContext context) {
        super(context);
        request = new RequestParams("user/login");
        apiName = "login";
    }

    @Override
    public void handleResponse(JSONObject json) {
        String cookie = JsonUtils.optString(json, "cookie");
        if (!TextUtils.isEmpty(cookie)) {
            AppSettingsManager.getInstance().setCookie(cookie);
        }
    }
}
