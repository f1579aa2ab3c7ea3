package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Empty Handler
 */
public final class EmptyBridgeHandler implements JsBridge {
    @Override
    public void replyNoData(WebViewHolder holder, JSONObject data, BridgeCallback callback) {
        if (callback != null) {
            ((BridgeChannel.ReplyCallback) callback).fail(this, "No data", null);
        }
    }

    @Override
    public void handleJsMessage(WebView webView, JSONObject data, BridgeCallback callback) {
        BridgeDispatcher.dispatch(this, webView, data, callback);
    }
}
