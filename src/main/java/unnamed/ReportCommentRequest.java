package unnamed;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Reports a comment: its id, the reason's key ("other" for free text) and the reason's text. Only
 * the answer's code matters, which ApiRequest keeps in response.
 */
public class ReportCommentRequest extends ApiRequest {

    public ReportCommentRequest(RequestContext listener) {
        super(listener);
        request = new RequestParams("interact/report-comment");
        apiName = "report-comment";
    }

    public void setParams(String commentId, String reasonKey, String reason) {
        request.params.put("comment_id", commentId);
        request.params.put("reason_key", reasonKey);
        request.params.put("reason", Uri.encode(reason));
    }

    @Override
    public void handleResponse(JSONObject json) {
    }
}
