package unnamed;

import org.json.JSONObject;

/**
 * Tells the server that a document was shared (docid, src, target in the params).
 */
public class ShareRequest extends ApiRequest {
    public ShareRequest(RequestContext context) {
        super(context);
        request = new RequestParams("interact/share-news");
        apiName = "share-news";
    }

    @Override
    public void handleResponse(JSONObject json) {
    }
}
