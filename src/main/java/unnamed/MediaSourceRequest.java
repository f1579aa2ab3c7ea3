package unnamed;

import org.json.JSONObject;

/**
 * Tells the server which media source brought this install; the caller adds the encoded
 * "msource" parameter.
 */
public class MediaSourceRequest extends ApiRequest {
    public MediaSourceRequest(RequestContext context) {
        super(context);
        request = new RequestParams("user/set-media-source");
        apiName = "set-media-source";
    }

    @Override
    public void handleResponse(JSONObject json) {
    }
}
