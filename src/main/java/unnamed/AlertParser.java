package unnamed;

import org.json.JSONObject;

/**
 * Reads one alert of the weather-detail response; an entry that is not an object gives an empty one.
 */
public enum AlertParser implements JsonUtils.JsonConverter<WeatherItem.Alert> {
    INSTANCE;

    @Override
    public WeatherItem.Alert convert(JSONObject json) {
        WeatherItem.Alert item = new WeatherItem.Alert();
        if (json == null) {
            return item;
        }
        item.time = json.optLong("time");
        item.title = json.optString("title", null);
        item.description = json.optString("description");
        item.uri = json.optString("uri");
        return item;
    }
}
