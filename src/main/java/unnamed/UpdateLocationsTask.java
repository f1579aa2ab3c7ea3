package unnamed;

import com.renteto.data.Location;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's full, ordered list of picked locations ({"order": [...]}, gzipped) and reads
 * back the list the server keeps. tag tells the caller what to do once it is done.
 */
public class UpdateLocationsTask extends ApiRequest {
    public String orderJson;
    public String tag = "";
    public int timeout = 4000;
    public final List<Location> locations = new ArrayList<>();

    public UpdateLocationsTask(RequestContext listener) {
        super(listener);
        request = new RequestParams("user/set-location-order");
        request.method = "POST";
        request.compressBody = true;
        hasBody = true;
        apiName = "set-location-order";
    }

    /**
     * Puts newLocation first as the main pick; an earlier main pick becomes an extra pick and an
     * entry with the same zip code is dropped. Returns false if the order cannot be built.
     */
    public boolean buildAddOrder(Location newLocation, List<Location> userLocations) {
        try {
            JSONArray order = new JSONArray();
            order.put(newLocation.toJson());
            if (userLocations != null) {
                for (Location location : userLocations) {
                    if (newLocation.postalCode.equals(location.postalCode)) {
                        continue;
                    }
                    // Only the sent entry is changed; the cached location keeps its source.
                    JSONObject entry = location.toJson();
                    if ("userPick".equals(location.source)) {
                        entry.put("source", "userMultiPick");
                    }
                    order.put(entry);
                }
            }
            JSONObject json = new JSONObject();
            json.put("order", order);
            orderJson = json.toString();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getConnectTimeout() {
        return timeout;
    }

    @Override
    public void writeBody(OutputStream os) {
        writeGzip(os, orderJson.getBytes());
    }

    @Override
    public void handleResponse(JSONObject json) {
        JSONArray array = json.optJSONArray("locations");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            Location location = Location.fromJson(array.optJSONObject(i));
            if (location != null) {
                locations.add(location);
            }
        }
    }
}
