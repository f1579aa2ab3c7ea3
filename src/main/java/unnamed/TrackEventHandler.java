/*
 * Handles a bridge call from a web page by logging the named event with its properties converted
 * from JSON, then reports success or failure to the optional callback.
 */
package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Logs an event sent from a web page, together with its properties.
 */
public final class TrackEventHandler implements BridgeAction {

	@Override
	public void execute(WebView webView, JSONObject arguments, BridgeCallback callback) {
		// Null arguments and a missing or empty event all lead to the "Empty event" failure
		// without logging anything.
		String event = arguments != null ? arguments.optString("event", "") : null;
		if (event == null || event.length() == 0) {
			if (callback != null)
				callback.fail(this, "Empty event", null);
			return;
		}

		JSONObject jsonbundle = arguments.optJSONObject("properties");
		// Missing properties become an empty object, so the event is still logged.
		ActionLogger.logEvent(event, JsonUtils.fromJson(jsonbundle != null ? jsonbundle : new JSONObject()), true);
		if (callback != null) {
			callback.success(this, null);
		}
	}
}
