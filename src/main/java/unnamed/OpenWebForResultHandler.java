package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renteto.web.NBWebActivity;

import org.json.JSONObject;

/**
 * Opens the "url" of params in a new NBWebActivity and answers once that page is closed, with the
 * result code it was closed with.
 */
public final class OpenWebForResultHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        String url = params == null ? null : params.optString("url");
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.fail(this, "Need param \"url\"", null);
            }
            return;
        }
        NBWebActivity.LoadParams loadParams = new NBWebActivity.LoadParams(url);
        loadParams.title = params.optString("title", null);
        ActivityLauncher.instance.launch(webView.getContext(), NBWebActivity.createIntent(loadParams),
                (resultCode, data) -> {
                    if (callback != null) {
                        callback.success(this, json -> json.put("ok", resultCode == Activity.RESULT_OK));
                    }
                });
    }
}
