/*
 * API request for the "interact/dislike-comment" endpoint. commentId is left for callers to set,
 * and handleResponse stores the response's "like" value in likeStatus.
 */
package unnamed;

import org.json.JSONObject;

public class DislikeCommentRequest extends ApiRequest {
    public String commentId = null;
    public int likeStatus = 0;

    public DislikeCommentRequest(RequestContext requestContext) {
        super(requestContext);
        request = new RequestParams("interact/dislike-comment");
        apiName = "dislike-comment";
    }

    @Override
    public void handleResponse(JSONObject jSONObject) {
        // Yields 0 when the response has no "like" key.
        likeStatus = JsonUtils.optInt(jSONObject, "like", 0);
    }
}
