/*
 * Handles a share request from a WebView bridge. It copies title, content, URL, image and source
 * from the JSON parameters into a ShareInfo, picks a default share target from "target", and opens
 * SharePanelActivity with that info. The result comes back through a ShareResultCallback that
 * wraps the bridge callback, and the page's context is then used as an Activity for the fade-in
 * transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renteto.ParticleApplication;
import com.renteto.ui.share.SharePanelActivity;

import lite.newsbreak.R;

import org.json.JSONObject;

public class WebShareBridge implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, final BridgeCallback bridgeCallback) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = params.optString("title");
        shareInfo.content = params.optString("content");
        shareInfo.url = params.optString("url");
        shareInfo.imageUrl = params.optString("imageUrl");
        shareInfo.source = params.optString("source", "JSBridge");
        String fbPurpose = params.optString("fbPurpose");
        // optString returns "" for a missing key, so only "image" selects type 1; "link", an empty
        // value or any other value gives 2.
        shareInfo.facebookType = (fbPurpose == null || fbPurpose.equals("link") || !fbPurpose.equals("image")) ? 2 : 1;
        String target = params.optString("target");
        ShareTarget2 shareTarget = null;
        // An empty or missing target leaves no default target; any unknown non-empty value gets
        // the generic target.
        if (!TextUtils.isEmpty(target)) {
            switch (target) {
                case "sms":
                    shareTarget = new SmsShareTarget();
                    break;
                case "email":
                    shareTarget = new EmailShareTarget();
                    break;
                case "facebook":
                    shareTarget = new FacebookShareTarget();
                    break;
                default:
                    shareTarget = new GenericShareTarget();
                    break;
            }
        }
        shareInfo.defaultTarget = shareTarget;
        // The same ShareInfo is attached under two keys, "arg_share_info" and "shareData".
        Intent intent = new Intent(ParticleApplication.instance, SharePanelActivity.class).putExtra("arg_share_info", shareInfo);
        intent.putExtra("shareData", shareInfo);
        ActivityLauncher.instance.launch(webView.getContext(), intent, new ShareResultCallback(this, bridgeCallback));
        ((Activity) webView.getContext()).overridePendingTransition(R.anim.fade_in_250, 0);
    }
}
