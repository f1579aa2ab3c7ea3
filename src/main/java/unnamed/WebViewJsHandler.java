/*
 * Wraps a BridgeAction as a BridgeMessage: invoke passes the call and this wrapper to
 * BridgeDispatcher.dispatch, and execute unwraps the WebViewHolder and runs the wrapped action on
 * its web view.
 */
package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

public final class WebViewJsHandler implements BridgeMessage {

    public final BridgeAction handler;

    public WebViewJsHandler(BridgeAction jsHandler) {
        this.handler = jsHandler;
    }

    @Override
    public void invoke(WebView webView, JSONObject data, BridgeCallback flowJsCallback) {
        BridgeDispatcher.dispatch(this, webView, data, flowJsCallback);
    }

    @Override
    public final void execute(WebViewHolder webView, JSONObject params, BridgeCallback callback) {
        handler.execute(webView.webView, params, callback);
    }
}
