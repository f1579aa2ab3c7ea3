/*
 * Web bridge action that applies the page's do_not_sell choice. It stores the flag under gad_rdp,
 * updates the shared AppState flag, sets Facebook's data processing options and reapplies the
 * sharing filter. It then logs the choice to both analytics channels and reports success to the
 * callback.
 */
package unnamed;

import android.webkit.WebView;

import com.facebook.FacebookSdk;

import org.json.JSONObject;

public class DoNotSellHandler implements BridgeAction {
    @Override
    public void execute(WebView webView, JSONObject params, final BridgeCallback callback) {
        // A missing do_not_sell key counts as false, which clears the restriction.
        final boolean doNotSell = params.optBoolean("do_not_sell", false);
        boolean oldRdp = AppState.sharingFilterEnabled;
        WebUtilsKt.putBoolean2("gad_rdp", doNotSell);
        AppState.sharingFilterEnabled = doNotSell;
        if (doNotSell) {
            FacebookSdk.setDataProcessingOptions(new String[]{"LDU"}, 1, 1000);
        } else {
            FacebookSdk.setDataProcessingOptions(new String[0]);
        }
        AppState.applySharingFilter();
        JSONObject payload = new JSONObject();
        try {
            payload.put("value", doNotSell);
        } catch (Exception e) {
        }
        Analytics.logEvent("Do Not Sell", payload, false);
        JSONObject logPayload = new JSONObject();
        try {
            logPayload.put("value", doNotSell);
        } catch (Exception e) {
        }
        ActionLogger.log(AnalyticsEvent.doNotSell, logPayload);
        callback.success(this, null);
    }
}
