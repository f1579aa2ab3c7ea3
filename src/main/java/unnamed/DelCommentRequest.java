/*
 * Defines the del-comment API request at interact/del-comment, bound to the caller's
 * RequestContext, and ignores its response.
 */
package unnamed;

import org.json.JSONObject;

public class DelCommentRequest extends ApiRequest {
    public DelCommentRequest(RequestContext context) {
        super(context);
        this.request = new RequestParams("interact/del-comment");
        this.apiName = "del-comment";
    }

    @Override
    public void handleResponse(JSONObject jsonResponse) {
    }
}
