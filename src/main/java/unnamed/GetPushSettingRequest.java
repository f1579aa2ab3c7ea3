/*
 * Fetches push settings from user/get-push-setting and maps the response's result object onto
 * PushSettingInfo with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.renteto.data.settings.PushSettingInfo;

import org.json.JSONObject;

public class GetPushSettingRequest extends ApiRequest {
    private static final String API_NAME = "get-push-setting";
    public PushSettingInfo pushSetting;

    public GetPushSettingRequest(RequestContext listener) {
        super(listener);
        this.request = new RequestParams("user/get-push-setting");
        this.apiName = API_NAME;
    }

    @Override
    public void handleResponse(JSONObject json) {
        JSONObject result;
        // A null response, a missing or non-zero code, or a missing result leaves pushSetting
        // unchanged.
        if (json == null || json.optInt("code", 1) != 0 || (result = json.optJSONObject("result")) == null) {
            return;
        }
        this.pushSetting = new Gson().fromJson(result.toString(), PushSettingInfo.class);
    }
}
