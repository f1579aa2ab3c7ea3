package unnamed;

import org.json.JSONObject;

/**
 * Asks the server which in-app link a deferred install link (the "deferredLink" parameter) leads
 * to. The answer is in deeplinkUri, null when the server names none.
 */
public class DeferredLinkRequest extends ApiRequest {
    public String deeplinkUri;

    public DeferredLinkRequest(RequestContext context) {
        super(context);
        request = new RequestParams("user/get-onboard-info");
        apiName = "get-onboard-info";
    }

    @Override
    public void handleResponse(JSONObject response) {
        deeplinkUri = JsonUtils.optString(response, "deeplink_uri");
    }
}
