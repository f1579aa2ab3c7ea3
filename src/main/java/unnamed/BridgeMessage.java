package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * An entry of the JS bridge's action table.
 */
public interface BridgeMessage {
    void invoke(WebView webView, JSONObject data, BridgeCallback callback);

    void execute(WebViewHolder holder, JSONObject data, BridgeCallback callback);
}
