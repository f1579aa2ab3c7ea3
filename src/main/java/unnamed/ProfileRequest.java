package unnamed;

import com.renteto.data.ProfileInfo;

import org.json.JSONObject;

/**
 * Loads one user's public profile ("profile_id" param; the signed-in user's without it).
 */
public class ProfileRequest extends ApiRequest {
    public ProfileInfo profile;

    public ProfileRequest(RequestContext listener) {
        super(listener);
        request = new RequestParams("profile/get-info");
        apiName = "get-profile-info";
    }

    @Override
    public void handleResponse(JSONObject json) {
        profile = ProfileInfo.fromJson(json.optJSONObject("result"));
    }
}
