package unnamed;

import org.json.JSONObject;

/**
 * Reads one hour of the weather-detail response; an entry that is not an object gives an empty one.
 */
public enum HourlyDataParser implements JsonUtils.JsonConverter<WeatherItem.HourlyData> {
    INSTANCE;

    @Override
    public WeatherItem.HourlyData convert(JSONObject json) {
        WeatherItem.HourlyData item = new WeatherItem.HourlyData();
        if (json == null) {
            return item;
        }
        item.time = json.optLong("time");
        item.icon = json.optString("icon");
        item.temperature = json.optDouble("temperature");
        item.precipProbability = json.optDouble("precipProbability");
        return item;
    }
}
