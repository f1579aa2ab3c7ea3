package unnamed;

import org.json.JSONObject;

/**
 * Sets the signed-in user's nickname ("nickname" param, URL-encoded by the caller). The outcome
 * is read from the response envelope only.
 */
public class UpdateNicknameRequest extends ApiRequest {

    public UpdateNicknameRequest(RequestContext listener) {
        super(listener);
        request = new RequestParams("user/set-nickname");
        apiName = "set-nickname";
    }

    @Override
    public void handleResponse(JSONObject json) {
    }
}
