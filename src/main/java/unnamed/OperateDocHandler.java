/*
 * Bridge action that likes a document for the web page. It parses "doc", requires "operation" to
 * be "like", sends a LikeNewsRequest, marks the parsed News as liked and reports success.
 */
package unnamed;

import android.webkit.WebView;

import com.renteto.data.News;

import org.json.JSONObject;

/**
 * Likes the page's "doc" for the user ("operation" "like").
 */
public final class OperateDocHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        // Without params, news stays null and the call fails below.
        News news = params == null ? null : News.fromJSON(params.optJSONObject("doc"));
        String operation = params == null ? "" : params.optString("operation");
        if (news == null || !"like".equals(operation)) {
            if (callback != null) {
                callback.fail(this, "Unsupported operation", null);
            }
            return;
        }
        LikeNewsRequest request = new LikeNewsRequest(null, news);
        request.populateParams(news.docid, null, 0, 0, false, null, null);
        request.dispatch();
        // isLike is set right after dispatch and does not wait for the server's answer.
        news.isLike = true;
        if (callback != null) {
            callback.success(this, null);
        }
    }
}
