package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * One native action a web page can call through the JS bridge. The result goes back through the
 * callback.
 */
public interface BridgeAction {
    void execute(WebView webView, JSONObject params, BridgeCallback callback);
}
