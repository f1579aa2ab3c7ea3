/*
 * Runs a bridge message against a WebView, wrapped in a holder, passing the default message and
 * callback.
 */
package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

public final class BridgeDispatcher {
   public static void dispatch(BridgeMessage message, WebView webView,
           JSONObject newDefaultMessage, BridgeCallback callback) {
       message.execute(new WebViewHolder(webView), newDefaultMessage, callback);
   }
}
