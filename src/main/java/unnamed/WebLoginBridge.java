/*
 * Opens the login screen from a web page, using the title from the page's config and the last
 * stored account type, or -1 if none is stored. LoginResultCallback receives the outcome along
 * with the bridge callback, and the call records that login was asked for from the web.
 */
package unnamed;

import android.content.Intent;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONObject;

public class WebLoginBridge implements BridgeAction {

    @Override
    public void execute(final WebView webView, JSONObject configJson, final BridgeCallback callback) {
        List<JSONObject> list = Analytics.pendingEvents;
        String title = configJson.optString("title");
        Intent intent = ParticleAppUtils.createLoginIntent(AccountPrefs.get("settings").prefs.getInt("sp_key_last_account_type", -1), -1, title, "NB web", false);
        ActivityLauncher.instance.launch(webView.getContext(), intent, new LoginResultCallback(this, callback));
        WebUtilsKt.putBoolean2("asked_login_web", true);
    }
}
