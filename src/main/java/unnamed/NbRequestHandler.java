/*
 * Bridge action for a web page. It reads a "path" and an optional "params" object from the call,
 * builds a PageRequest for that path and dispatches it. When the request finishes, the callback
 * gets either success carrying the stored response json or a failure.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Calls an api of the app's server for the page ("path", "params"), with the app's cookie, and
 * hands back the response json as "data".
 */
public final class NbRequestHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        String path = params == null ? null : params.optString("path");
        // A missing params object or an empty path fails at once, and nothing is sent.
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.fail(this, "Need param \"path\"", null);
            }
            return;
        }
        PageRequest request = new PageRequest(path, params.optJSONObject("params"));
        request.listener = task -> {
            if (callback == null) {
                return;
            }
            // request.result holds whatever handleResponse stored, and stays null if that never
            // ran. A null or not-ok status reports failure.
            if (task.status != null && task.status.isOk()) {
                callback.success(this, json -> json.putOpt("data", request.result));
            } else {
                callback.fail(this, "Request failed", null);
            }
        };
        request.dispatch();
    }

    public static final class PageRequest extends ApiRequest {
        public JSONObject result;

        public PageRequest(String path, JSONObject query) {
            super(null);
            request = new RequestParams(path);
            apiName = path;
            if (query != null) {
                Iterator<String> keys = query.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each value is turned into a string and URI-encoded before it is stored; for
                    // example, "a b" is stored as "a%20b".
                    request.put(key, Uri.encode(String.valueOf(query.opt(key))));
                }
            }
        }

        @Override
        public void handleResponse(JSONObject json) {
            result = json;
        }
    }
}
