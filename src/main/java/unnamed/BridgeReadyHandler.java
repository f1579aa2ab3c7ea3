package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The page tells that its bridge script is loaded; it is answered with the actions it may call.
 */
public final class BridgeReadyHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        if (callback != null) {
            callback.success(this, json -> json.put("actions", new org.json.JSONArray(JsBridge.actions.keySet())));
        }
    }
}
