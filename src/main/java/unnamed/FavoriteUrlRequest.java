package unnamed;

import org.json.JSONObject;

/**
 * Saves a plain web page (a doc whose id is its url) as a favorite: the like call with the page's
 * url and title in place of a doc id.
 */
public class FavoriteUrlRequest extends ApiRequest {
    public FavoriteUrlRequest(RequestContext context) {
        super(context);
        request = new RequestParams("interact/like-news");
        apiName = "like-url";
    }

    /**
     * The answer carries nothing to keep.
     */
    @Override
    public void handleResponse(JSONObject json) {
    }
}
