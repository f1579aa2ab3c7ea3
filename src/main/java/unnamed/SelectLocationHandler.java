/*
 * Web bridge action that opens SearchLocalActivity from the WebView's context, tagged as launched
 * from the JS bridge with change set. The activity's result reaches the bridge callback through
 * LocationResultCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.renteto.ui.search.location.SearchLocalActivity;

import lite.newsbreak.R;

import org.json.JSONObject;

public class SelectLocationHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject jsonObject, BridgeCallback callback) {
        Intent intent = new Intent(
                webView.getContext(),
                SearchLocalActivity.class);
        // sourcePage is static, so it is set before launch and keeps this value until something
        // else changes it.
        SearchLocalActivity.sourcePage = "JS_SelectPrimaryLocation";
        intent.putExtra("action_source",
                ActionSource.NB_WEB);
        intent.putExtra("change", true);
        intent.putExtra("source", "JSBridge");

        // The WebView context must be an Activity, since it is cast to one after launch to apply
        // the fade-in transition.
        ActivityLauncher launcher = ActivityLauncher.instance;
        Context context = webView.getContext();
        LocationResultCallback launcher2 = new LocationResultCallback(this, callback);
        launcher.launch(context, intent, launcher2);
        ((Activity) webView.getContext()).overridePendingTransition(R.anim.fade_in_250, 0);
    }
}
