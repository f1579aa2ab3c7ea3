/*
 * Builds a user/set-referrer api request carrying the device model, a device id from
 * OfflineReportLogger and a URL-encoded referrer; the response is ignored.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class SetReferrerRequest extends ApiRequest {

    public SetReferrerRequest(RequestContext context) {
        super(null);
        request = new RequestParams("user/set-referrer");
        apiName = "set-referrer";
        request.params.put("model", "android");
        String deviceId = OfflineReportLogger.getInstance().reportName;
        request.params.put("deviceID", deviceId);
    }

    public void setReferrer(String referrer) {
        try {
            // Form encoding turns spaces into + and reserved characters into %XX, so "a b&c" is
            // stored as "a+b%26c".
            referrer = URLEncoder.encode(referrer, "UTF-8");
            request.params.put("referrer", referrer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleResponse(JSONObject responseDict) {
    }
}
