package unnamed;

import com.renteto.data.RelatedNews;

import org.json.JSONObject;

/**
 * The related news of one article: the document content call asked for its related docs.
 */
public class RelatedNewsRequest extends ApiRequest {
    public String docId;
    public RelatedNews relatedNews;

    public RelatedNewsRequest(RequestContext context) {
        super(context);
        request = new RequestParams("contents/content");
        apiName = "related-news";
        request.putBoolean("related_docs", true);
    }

    @Override
    public void handleResponse(JSONObject json) {
        if (json != null) {
            relatedNews = RelatedNews.fromJson(json, docId);
        }
    }
}
