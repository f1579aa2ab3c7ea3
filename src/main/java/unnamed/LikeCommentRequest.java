/*
 * API request for the interact/like-comment endpoint. The response's like value is stored in
 * likeStatus, or 0 when the value is absent.
 */
package unnamed;

import org.json.JSONObject;

public class LikeCommentRequest extends ApiRequest {

    public String commentId = null;
    public int likeStatus = 0;

    public LikeCommentRequest(RequestContext context) {
        super(context);
        request = new RequestParams("interact/like-comment");
        apiName = "like-comment";
    }

    @Override
    public void handleResponse(JSONObject data) {
        likeStatus = JsonUtils.optInt(data, "like", 0);
    }
}
