/*
 * Bridge handler with nothing to do: execute reports failure with the message No data, and invoke
 * routes through BridgeDispatcher.
 */
package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Empty Handler
 */
public final class EmptyBridgeHandler implements BridgeMessage {
    @Override
    public void execute(WebViewHolder holder, JSONObject data, BridgeCallback callback) {
        // A null callback makes the call a silent no-op.
        if (callback != null) {
            callback.fail(this, "No data", null);
        }
    }

    @Override
    public void invoke(WebView webView, JSONObject data, BridgeCallback callback) {
        BridgeDispatcher.dispatch(this, webView, data, callback);
    }
}
