package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Hands the page the current user's login info.
 */
public final class LoginInfoHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        if (callback != null) {
            callback.success(this, new UserInfoPayloadWriter(AppSettingsManager.getInstance().getConfigStore()));
        }
    }
}
