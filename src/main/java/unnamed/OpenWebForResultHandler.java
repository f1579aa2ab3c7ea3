package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Opens the "url" of params in a new NBWebActivity and answers once that page is closed, with the
 * result code it was closed with.
 */
public final class OpenWebForResultHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        Intent intent = OpenWebHandler.createIntent(this, params, callback);
        if (intent == null) {
            return;
        }
        ActivityLauncher.instance.launch(webView.getContext(), intent,
                (resultCode, data) -> {
                    if (callback != null) {
                        callback.success(this, json -> json.put("ok", resultCode == Activity.RESULT_OK));
                    }
                });
    }
}
