/*
 * Handles a bridge call that shows or hides the web screen's back button, looked up through the
 * WebView's Activity context, and answers the callback when one is given.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import lite.newsbreak.R;

import org.json.JSONObject;

/**
 * Shows or hides the back button of the hosting web screen as the page asks ("show").
 */
public final class ShowBackButtonHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        // Null params hide the button, while params without "show" show it, because the default of
        // true applies only when params exist.
        boolean show = params != null && params.optBoolean("show", true);
        // A context that is not an Activity leaves back null, so the call fails.
        View back = webView.getContext() instanceof Activity
                ? ((Activity) webView.getContext()).findViewById(R.id.btn_back_fl) : null;
        if (back == null) {
            if (callback != null) {
                callback.fail(this, "No back button", null);
            }
            return;
        }
        back.setVisibility(show ? View.VISIBLE : View.GONE);
        if (callback != null) {
            callback.success(this, null);
        }
    }
}
