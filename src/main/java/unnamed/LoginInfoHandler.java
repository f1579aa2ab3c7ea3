package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Hands the page the current user's login info.
 */
public final class LoginInfoHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        if (callback != null) {
            UserInfoPayloadWriter writer = new UserInfoPayloadWriter(AppSettingsManager.getInstance().getConfigStore());
            // The session token goes only to a trusted page or one of the app's own server.
            String url = webView == null ? null : webView.getUrl();
            String host = url == null ? null : Uri.parse(url).getHost();
            boolean trusted = WebUtilsKt.isTrustedUrl(url)
                    || (host != null && host.equalsIgnoreCase(Uri.parse(ServerConfig.getInstance().host).getHost()));
            callback.success(this, json -> {
                writer.fill(json);
                if (!trusted) {
                    json.remove("userToken");
                }
            });
        }
    }
}
