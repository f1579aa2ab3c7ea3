/*
 * Posts the user's position to user/binding-location as a gzip-compressed body. It then syncs the
 * shared user location in AppSettingsManager with the place the server resolves. The response
 * handler creates, replaces or clears that location, and bumps LocationState.updateCount whenever
 * it creates or replaces one.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.Location;

import java.io.OutputStream;
import java.util.Objects;

import org.json.JSONObject;

public class BindLocationRequest extends ApiRequest {
    public float latitude;
    public float longitude;
    /**
     * Raw request payload compressed by writeBody; it starts null, so it must be set before the
     * body is written.
     */
    public String body = null;

    public BindLocationRequest(RequestContext listener) {
        super(listener);
        this.apiName = "binding-location";
        RequestParams requestInfo = new RequestParams("user/binding-location");
        this.request = requestInfo;
        requestInfo.method = "POST";
        requestInfo.compressBody = true;
        this.hasBody = true;
    }

    @Override
    public void handleResponse(JSONObject json) {
        // A missing code counts as 1, so only an explicit code of 0 is treated as success.
        boolean success = json != null && json.optInt("code", 1) == 0;
        if (success) {
            JSONObject result = json.optJSONObject("result");
            if (result != null) {
                String postalCode = result.optString("postalCode");
                String adminArea = result.optString("adminArea");
                String locality = result.optString("locality");
                String source = result.optString("source");
                boolean optBoolean = result.optBoolean("out_of_service");
                // optString gives an empty string for absent keys, so a missing postal code turns
                // success false and clears the location at the end.
                success = !TextUtils.isEmpty(postalCode);
                AppSettingsManager manager = AppSettingsManager.getInstance();
                // Coordinates are stored as strings, for example 37.5f becomes "37.5".
                String lat = String.valueOf(this.latitude);
                String lon = String.valueOf(this.longitude);
                Objects.requireNonNull(manager);
                boolean changed = false;
                // A location is kept only when postal code, locality and admin area are all
                // non-empty. A postal code with no locality still clears the location, yet success
                // stays true and the final clear is skipped.
                boolean complete = !TextUtils.isEmpty(postalCode);
                if (TextUtils.isEmpty(locality)) {
                    complete = false;
                }
                if (TextUtils.isEmpty(adminArea)) {
                    complete = false;
                }
                if (!complete) {
                    manager.userLocation = null;
                } else {
                    Location location = manager.userLocation;
                    // A first complete location is always stored and counted.
                    if (location == null) {
                        manager.userLocation = new Location(postalCode, source, locality, adminArea);
                        manager.userLocation.lat = lat;
                        manager.userLocation.lon = lon;
                        manager.userLocation.isOutOfService = optBoolean;
                        LocationState.updateCount++;
                    } else {
                        // Only a different, already known postal code replaces the stored location
                        if (!TextUtils.isEmpty(location.postalCode) && !manager.userLocation.postalCode.equals(postalCode)) {
                            changed = true;
                        }
                        // The same postal code keeps the stored fields untouched, even when
                        // locality, source or coordinates differ.
                        if (changed) {
                            Location current = manager.userLocation;
                            current.postalCode = postalCode;
                            current.source = source;
                            current.locality = locality;
                            current.adminArea = adminArea;
                            current.lat = lat;
                            current.lon = lon;
                            current.isOutOfService = optBoolean;
                            LocationState.updateCount++;
                        }
                    }
                }
            } else {
                success = false;
            }
        }
        // Every failure path, including a missing result object, clears the shared location.
        if (success) {
            return;
        }
        AppSettingsManager.getInstance().userLocation = null;
    }

    @Override
    public void writeBody(OutputStream outputStream) {
        // String.getBytes() encodes with the platform default charset.
        writeGzip(outputStream, this.body.getBytes());
    }
}
