/*
 * Web bridge action that lets page script tell the web view's parent chain to stop, or resume,
 * intercepting touch events, reporting success or failure through the callback.
 */
package unnamed;

import android.view.ViewParent;
import android.webkit.WebView;

import org.json.JSONObject;

public class DisallowInterceptHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        // The key must be present; its mere absence fails the call before anything changes.
        if (!params.has("isLock")) {
            callback.fail(this, "Need param \"isLock\"", null);
            return;
        }

        // A value that cannot be read as a boolean becomes false, which releases the lock.
        boolean isLock = params.optBoolean("isLock");
        ViewParent view = webView.getParent();
        if (view == null) {
            callback.fail(this, "View not attached", null);
            return;
        }

        // With true the parent views stop intercepting touches, so gestures reach the web view.
        view.requestDisallowInterceptTouchEvent(isLock);
        callback.success(this, null);
    }
}
