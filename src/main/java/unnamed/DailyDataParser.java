package unnamed;

import org.json.JSONObject;

/**
 * Reads one day of the weather-detail response; an entry that is not an object gives an empty one.
 */
public enum DailyDataParser implements JsonUtils.JsonConverter<WeatherItem.DailyData> {
    INSTANCE;

    @Override
    public WeatherItem.DailyData convert(JSONObject json) {
        WeatherItem.DailyData item = new WeatherItem.DailyData();
        if (json == null) {
            return item;
        }
        item.time = json.optLong("time");
        item.icon = json.optString("icon");
        item.temperatureHigh = json.optDouble("temperatureHigh");
        item.temperatureLow = json.optDouble("temperatureLow");
        item.sunriseTime = json.optLong("sunriseTime");
        item.sunsetTime = json.optLong("sunsetTime");
        return item;
    }
}
