/*
 * Fills a JSON object with the user's profile, session token, device id, client info, A/B config
 * and location, for a caller that passes in the object. The location is the picked location from
 * settings, unless the local channel is set and gives a name of the form "city,state", in which
 * case a location built from the channel replaces it. Coordinates are added only when they are
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.Location;
import com.renteto.data.location.LocalChannel;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoPayloadWriter implements JsonFiller {
    public final UserProfile userProfile;

    @Override
    public final void fill(JSONObject json) throws JSONException {
        json.put("userId", userProfile.userId);
        json.put("userName", userProfile.username);
        json.put("nickName", userProfile.nickname);
        json.put("avatarUrl", userProfile.profileUrl);
        json.put("isGuest", userProfile.isGuest() ? 1 : 0);
        json.put("userToken", AppSettingsManager.getInstance().cookie);
        json.put("deviceId", OfflineReportLogger.getInstance().reportName);
        json.put("", "android");
        json.put("version", "2.0.5");
        json.put("abInfo", new JSONObject(AppSettingsManager.getInstance().getV3Config()));

        Location location = AppSettingsManager.getInstance().pickedLocation;
        if (location == null) {
            location = null;
        }
        LocalChannel channel = ExperimentConfig.localChannel;
        // The channel name must split into exactly two parts on commas. For example, "Austin,TX"
        // gives the display name "Austin, TX", while a name with no comma or two commas keeps the
        // picked location.
        if (channel != null && !TextUtils.isEmpty(channel.localName) && !TextUtils.isEmpty(channel.fromId)) {
            String[] parts = channel.localName.split(",");
            if (parts.length == 2) {
                String city = parts[0];
                String state = parts[1];
                location = new Location(channel.fromId, "", city, state);
                location.name = StringUtils.concatTriple(city, ", ", state);
            }
        }
        // When no location is available, zipcode, locationName, lat and lon are all left out.
        if (location != null) {
            json.put("zipcode", location.postalCode);
            json.put("locationName", location.name);
            if (!TextUtils.isEmpty(location.lat)) {
                json.put("lat", location.lat);
            }
            if (!TextUtils.isEmpty(location.lon)) {
                json.put("lon", location.lon);
            }
        }
    }

    public UserInfoPayloadWriter(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
