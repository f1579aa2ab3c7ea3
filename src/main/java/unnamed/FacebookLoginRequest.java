package unnamed;

import org.json.JSONObject;

/**
 * Hands the Facebook access token of an account that has just signed in ("access_token" param) to
 * the server. Nothing is read from the answer.
 */
public class FacebookLoginRequest extends ApiRequest {

    public FacebookLoginRequest(RequestContext context) {
        super(context);
        request = new RequestParams("user/set-facebook-token");
        apiName = "set-facebook-token";
    }

    @Override
    public void handleResponse(JSONObject json) {
    }
}
