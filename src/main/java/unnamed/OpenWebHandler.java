package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renteto.web.NBWebActivity;

import org.json.JSONObject;

/**
 * Opens the "url" of params in a new NBWebActivity, with the optional "title" as its title bar.
 */
public final class OpenWebHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        Intent intent = createIntent(this, params, callback);
        if (intent == null) {
            return;
        }
        webView.getContext().startActivity(intent);
        if (callback != null) {
            callback.success(this, null);
        }
    }

    /**
     * The NBWebActivity intent for the "url" and optional "title" of params, or null after failing
     * the callback when there is no url.
     */
    static Intent createIntent(BridgeAction action, JSONObject params, BridgeCallback callback) {
        String url = params == null ? null : params.optString("url");
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.fail(action, "Need param \"url\"", null);
            }
            return null;
        }
        NBWebActivity.LoadParams loadParams = new NBWebActivity.LoadParams(url);
        loadParams.title = params.optString("title", null);
        return NBWebActivity.createIntent(loadParams);
    }
}
