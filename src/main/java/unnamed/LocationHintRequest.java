/*
 * Requests a list of hinted locations and collects into locations each entry for which
 * Location.fromJson returns non-null. Only when at least one location was collected is the
 * prev_locations array parsed the same way and passed to AppSettingsManager.updateLocations. A
 * missing array is skipped, and so are entries that fail to parse.
 */
package unnamed;

import com.renteto.data.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationHintRequest extends ApiRequest {

    /**
     * Each handleResponse call appends to this list, so entries from earlier calls stay in it.
     */
    public final List<Location> locations = new ArrayList<>();

    public LocationHintRequest(RequestContext context) {
        super(context);
        request = new RequestParams("user/hint-location-list");
    }

    @Override
    public void handleResponse(JSONObject data) {
        if (data != null) {
            final JSONArray locationsJSON = data.optJSONArray("locations");
            if (locationsJSON != null) {
                for (int i = 0; i < locationsJSON.length(); ++i) {
                    final Location location = Location.fromJson(locationsJSON.optJSONObject(i));
                    if (location != null) {
                        locations.add(location);
                    }
                }
            }

            // With no usable current location, the previous locations are never read. When that
            // array is missing, an empty list is still passed on.
            if (!locations.isEmpty()) {
                final List<Location> prevLocations = new ArrayList<>();
                final JSONArray prevLocationsJSON = data.optJSONArray("prev_locations");
                if (prevLocationsJSON != null) {
                    for (int i = 0; i < prevLocationsJSON.length(); ++i) {
                        final Location location = Location.fromJson(prevLocationsJSON.optJSONObject(i));
                        if (location != null) {
                            prevLocations.add(location);
                        }
                    }
                }
                AppSettingsManager.getInstance().updateLocations(prevLocations, false, true);
            }
        }
    }

    @Override
    public int getConnectTimeout() {
        // Replaces the base connect timeout with 3000.
        return 3000;
    }
}
