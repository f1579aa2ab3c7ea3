package unnamed;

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
        String url = params == null ? null : params.optString("url");
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.fail(this, "Need param \"url\"", null);
            }
            return;
        }
        NBWebActivity.LoadParams loadParams = new NBWebActivity.LoadParams(url);
        loadParams.title = params.optString("title", null);
        webView.getContext().startActivity(NBWebActivity.createIntent(loadParams));
        if (callback != null) {
            callback.success(this, null);
        }
    }
}
