/*
 * Builds an authenticated POST to "user/submit-growth-instance-info". addDeviceInfo fills in the
 * instance id, the fixed model "android", Build.MODEL as deviceName and the logger's reportName as
 * deviceID, and returns this so calls can chain. The response body is ignored.
 */
package unnamed;

import android.os.Build;

import org.json.JSONObject;

public class SubmitGrowthInfoRequest extends ApiRequest {
    public SubmitGrowthInfoRequest(RequestContext context) {
        super(null);
        request = new RequestParams("user/submit-growth-instance-info");
        apiName = "submit-growth-instance-info";
        request.method = "POST";
        request.requiresAuth = true;
    }

    public SubmitGrowthInfoRequest addDeviceInfo(String appInstanceID) {
        request.params.put("appInstanceId", appInstanceID);
        request.params.put("model", "android");
        request.params.put("deviceName", Build.MODEL);
        request.params.put("deviceID", OfflineReportLogger.getInstance().reportName);
        return this;
    }

    @Override
    public void handleResponse(JSONObject jSONObject) {
    }
}
