package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.renteto.ui.search.location.SearchLocalActivity;

import lite.newsbreak.R;

import org.json.JSONObject;

/**
 * Lets the page pick a location without changing the primary one, and reports the chosen
 * location through the bridge callback.
 */
public class PickLocationHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, BridgeCallback callback) {
        Intent intent = new Intent(webView.getContext(), SearchLocalActivity.class);
        SearchLocalActivity.sourcePage = "JS_SelectLocation";
        intent.putExtra("action_source", ActionSource.NB_WEB);
        intent.putExtra("source", "JSBridge");
        ActivityLauncher.instance.launch(webView.getContext(), intent, new LocationResultCallback(this, callback));
        ((Activity) webView.getContext()).overridePendingTransition(R.anim.fade_in_250, 0);
    }
}
