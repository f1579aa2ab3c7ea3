package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the Facebook likes of the signed-in account as its third-party extra, which later logins
 * send as "extra". A failed or empty answer changes nothing.
 */
public final class LikesRequestCallback implements GraphRequest.Callback {
    public static final LikesRequestCallback INSTANCE = new LikesRequestCallback();

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject json = response.getJSONObject();
        if (response.getError() != null || json == null) {
            return;
        }
        JSONArray likes = json.optJSONArray("data");
        UserProfile user = AppSettingsManager.getInstance().getConfigStore();
        if (likes != null && user != null) {
            user.thirdPartyExtra = likes.toString();
            user.save();
        }
    }
}
