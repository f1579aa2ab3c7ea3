/*
 * Calls the interact/add-comment endpoint and parses the response's comment object into the public
 * comment field through Comment.fromJSON.
 */
package unnamed;

import com.renteto.data.Comment;

import org.json.JSONObject;

public class AddCommentRequest extends ApiRequest {
    public static final String API_NAME = "add-comment";
    public Comment comment = null;

    public AddCommentRequest(RequestContext listener) {
        super(listener);
        this.request = new RequestParams("interact/add-comment");
        this.apiName = API_NAME;
    }

    @Override
    public void handleResponse(JSONObject json) {
        // Any failure, such as a missing comment key, is swallowed and leaves comment as it was.
        try {
            this.comment = Comment.fromJSON(json.getJSONObject("comment"));
        } catch (Exception e) {
        }
    }
}
