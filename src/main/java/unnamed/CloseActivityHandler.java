/*
 * Bridge action that finishes the Activity owning the WebView and then reports success with no
 * payload, ignoring args. The cast throws if the WebView's context is not an Activity.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class CloseActivityHandler implements BridgeAction {

  @Override
  public void execute(WebView webView, JSONObject args, BridgeCallback callback) {
    ((Activity) webView.getContext()).finish();
    callback.success(this, null);
  }
}
