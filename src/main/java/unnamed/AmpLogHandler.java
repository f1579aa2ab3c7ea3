/*
 * Bridge action that logs a page event, named by "event", to Analytics and answers the callback
 * with success or failure.
 */
package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Sends an event of the page, with its properties, to the analytics service.
 */
public final class AmpLogHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        // Missing params or a missing event both give "", which fails with "Empty event" and logs
        // nothing.
        String event = params != null ? params.optString("event", "") : "";
        if (event.length() == 0) {
            if (callback != null) {
                callback.fail(this, "Empty event", null);
            }
            return;
        }
        JSONObject properties = params.optJSONObject("properties");
        // An event without properties is logged with an empty object.
        Analytics.logEvent(event, properties != null ? properties : new JSONObject(), false);
        if (callback != null) {
            callback.success(this, null);
        }
    }
}
