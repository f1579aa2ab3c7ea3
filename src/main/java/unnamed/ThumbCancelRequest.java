package unnamed;

import org.json.JSONObject;

/**
 * Takes back the thumb given to a doc. The reply carries the new up and down counts.
 */
public class ThumbCancelRequest extends ApiRequest {
    public String docId;
    public int upCount;
    public int downCount;

    public ThumbCancelRequest(RequestContext context, String docId) {
        super(context);
        request = new RequestParams("interact/cancel-thumbs-up");
        apiName = "cancel-thumbs-up";
        this.docId = docId;
        request.put("docid", docId);
    }

    @Override
    public void handleResponse(JSONObject response) {
        if (response != null) {
            upCount = response.optInt("up", 0);
            downCount = response.optInt("down", 0);
        }
    }
}
