package unnamed;

import com.renteto.data.channel.Channel;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches locations by zip code or city name ("word" param); each match comes back as a location
 * channel.
 */
public class SearchLocationTask extends ApiRequest {
    public LinkedList<Channel> results;

    public SearchLocationTask(RequestContext listener) {
        super(listener);
        request = new RequestParams("channel/search-location");
        apiName = "search-location";
    }

    @Override
    public void handleResponse(JSONObject json) {
        JSONArray array = json.optJSONArray("result");
        if (array == null) {
            return;
        }
        results = new LinkedList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                results.add(Channel.fromJSON(item));
            }
        }
    }
}
