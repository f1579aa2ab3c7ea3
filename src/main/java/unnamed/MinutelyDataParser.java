package unnamed;

import org.json.JSONObject;

/**
 * Reads one minute of the weather-detail response; an entry that is not an object gives an empty one.
 */
public enum MinutelyDataParser implements JsonUtils.JsonConverter<WeatherItem.MinutelyData> {
    INSTANCE;

    @Override
    public WeatherItem.MinutelyData convert(JSONObject json) {
        WeatherItem.MinutelyData item = new WeatherItem.MinutelyData();
        if (json == null) {
            return item;
        }
        item.time = json.optLong("time");
        item.precipIntensity = json.optDouble("precipIntensity");
        item.precipProbability = json.optDouble("precipProbability");
        return item;
    }
}
