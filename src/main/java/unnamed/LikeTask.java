package unnamed;

import org.json.JSONObject;

/**
 * Thumbs a doc up, or takes the thumb back when the doc was already up. The reply carries the new
 * up and down counts.
 */
public class LikeTask extends ApiRequest {
    public String docId;
    public int upCount;
    public int downCount;
    /** "up" after a thumb up, null after the thumb was taken back. */
    public String thumbState;

    public LikeTask(RequestContext context) {
        super(context);
        request = new RequestParams("interact/thumbs-up");
        apiName = "thumbs-up";
    }

    /**
     * wasUp and wasDown are the doc's thumb states before this tap.
     */
    public void setParams(String docId, boolean wasUp, boolean wasDown) {
        this.docId = docId;
        this.thumbState = wasUp ? null : "up";
        request.put("docid", docId);
        request.putBoolean("cancel", wasUp);
        request.putBoolean("was_down", wasDown);
    }

    @Override
    public void handleResponse(JSONObject response) {
        if (response != null) {
            upCount = response.optInt("up", 0);
            downCount = response.optInt("down", 0);
        }
    }
}
