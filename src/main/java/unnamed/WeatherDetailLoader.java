/*
 * Handles the weather-detail API response. It parses the "result" object into shareUrl and a
 * WeatherItem built from the optional currently, minutely, hourly, daily and alerts sections. It
 * then converts every timestamp to a calendar in the item's time zone and groups alerts by title.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherDetailLoader extends ApiRequest {

    public static final int DEFAULT_MODE;
    /**
     * Defaults to empty, and optString below also yields "" when the key is missing.
     */
    public String shareUrl = "";
    public WeatherItem weather;

    static {
        DEFAULT_MODE = 0;
    }

    public WeatherDetailLoader(Consumer2<ApiTask> success, Consumer2<ApiTask> error) {
        // Success and error consumers are wrapped into one callback for the base request.
        super(new ApiRequestCallback(success, error));
        this.apiName = "weather/weather-detail";
        this.request = new RequestParams("weather/weather-detail");
    }

    @Override
    public void handleResponse(JSONObject response) {
        // A null response or a missing "result" leaves the previous shareUrl and weather
        // untouched.
        if (response == null) return;
        JSONObject root = response.optJSONObject("result");
        if (root == null) return;
        shareUrl = root.optString("shareUrl");
        JSONObject wju = root.optJSONObject("weather");
        // Stays null when "weather" is absent, which clears any previously loaded weather below.
        WeatherItem weatherItem = null;
        if (wju != null) {
            weatherItem = new WeatherItem();
            double latitude = wju.optDouble("latitude");
            double longitude = wju.optDouble("longitude");

            weatherItem.timezone = wju.optString("timezone");

            JSONObject currentJu = wju.optJSONObject("currently");
            WeatherItem.Currently currently = null;
            // Each section is optional, and a missing one leaves its field null, so later steps
            // test for null.
            if (currentJu != null) {
                currently = new WeatherItem.Currently();
                currently.time = currentJu.optLong("time");
                currently.summary = currentJu.optString("summary");
                currently.icon = currentJu.optString("icon");
                currently.nearestStormDistance = currentJu.optInt("nearestStormDistance");
                currently.precipIntensity = currentJu.optDouble("precipIntensity");
                currentJu.optDouble("precipIntensityError");
                currently.precipProbability = currentJu.optDouble("precipProbability");
                currentJu.optString("precipType");
                currently.temperature = currentJu.optDouble("temperature");
                currentJu.optDouble("apparentTemperature");
                currentJu.optDouble("dewPoint");
                currently.humidity = currentJu.optDouble("humidity");
                currently.pressure = currentJu.optDouble("pressure");
                currently.windSpeed = currentJu.optDouble("windSpeed");
                currentJu.optDouble("windGust");
                currently.windBearing = currentJu.optInt("windBearing");
                currently.cloudCover = currentJu.optDouble("cloudCover");
                currently.uvIndex = currentJu.optInt("uvIndex");
                currentJu.optDouble("visibility");
                currentJu.optDouble("ozone");
            }
            weatherItem.currently = currently;

            JSONObject minutelyJu = wju.optJSONObject("minutely");
            WeatherItem.Minutely minutely = null;
            if (minutelyJu != null) {
                minutely = new WeatherItem.Minutely();
                minutely.summary = minutelyJu.optString("summary");
                minutelyJu.optString("icon");
                // toArray maps each JSON element through the given parser. The empty array only
                // supplies the element type.
                minutely.data = JsonUtils.toArray(minutelyJu.optJSONArray("data"), MinutelyDataParser.INSTANCE, new WeatherItem.MinutelyData[0]);
            }
            weatherItem.minutely = minutely;

            JSONObject hourlyJu = wju.optJSONObject("hourly");
            WeatherItem.Hourly hourly = null;
            if (hourlyJu != null) {
                hourly = new WeatherItem.Hourly();
                hourlyJu.optString("summary");
                hourlyJu.optString("icon");
                hourly.data = JsonUtils.toArray(hourlyJu.optJSONArray("data"), HourlyDataParser.INSTANCE, new WeatherItem.HourlyData[0]);
            }
            weatherItem.hourly = hourly;

            JSONObject dailyJu = wju.optJSONObject("daily");
            WeatherItem.Daily daily = null;
            if (dailyJu != null) {
                daily = new WeatherItem.Daily();
                dailyJu.optString("summary");
                dailyJu.optString("icon");
                daily.data = JsonUtils.toArray(dailyJu.optJSONArray("data"), DailyDataParser.INSTANCE, new WeatherItem.DailyData[0]);
            }
            weatherItem.daily = daily;

            JSONArray alertsJa = wju.optJSONArray("alerts");
            weatherItem.alerts = JsonUtils.toArray(alertsJa, AlertParser.INSTANCE, new WeatherItem.Alert[0]);
        }
        weather = weatherItem;
        if (weather != null) {
            // TimeZone.getTimeZone falls back to GMT for an unknown or empty id, so conversion
            // always gets a zone.
            TimeZone tz = TimeZone.getTimeZone(weather.timezone);
            // Built from the device clock at parse time, so it is fixed for this response.
            weather.now = weather.toCalendar(System.currentTimeMillis(), tz);

            if (weather.currently != null) {
                // API times are seconds, e.g. 1700000000 becomes 1700000000000 ms.
                weather.currently.localTime = weather.toCalendar(weather.currently.time * 1000L, tz);
            }

            if (weather.minutely != null) {
                for (WeatherItem.MinutelyData minute : weather.minutely.data) {
                    weather.toCalendar(minute.time * 1000L, tz);
                }
            }

            if (weather.hourly != null) {
                for (WeatherItem.HourlyData hourly : weather.hourly.data) {
                    hourly.localTime = weather.toCalendar(hourly.time * 1000L, tz);
                }
            }

            if (weather.daily != null) {
                for (WeatherItem.DailyData daily : weather.daily.data) {
                    daily.localTime = weather.toCalendar(daily.time * 1000L, tz);
                    // Every daily entry shares the same now calendar object, so changing it
                    // affects all of them.
                    daily.now = weather.now;
                }
            }

            if (weather.alerts != null) {
                for (WeatherItem.Alert alert : weather.alerts) {
                    alert.localTime = weather.toCalendar(alert.time * 1000L, tz);
                }
            }

            // Group alerts by title, then sort the groups in reverse order.
            weather.alertGroups = new ArrayList<>();
            // HashMap leaves group order unspecified, which the sort below replaces.
            Map<String, List<WeatherItem.Alert>> alertsByTitle = new HashMap<>();
            // With no alerts, alertGroups stays an empty list rather than null.
            if (weather.alerts != null && weather.alerts.length != 0) {
                for (WeatherItem.Alert alert : weather.alerts) {
                    List<WeatherItem.Alert> list = alertsByTitle.get(alert.title);
                    if (list == null) {
                        list = new ArrayList<>();
                        alertsByTitle.put(alert.title, list);
                    }
                    list.add(alert);
                }
                for (Map.Entry<String, List<WeatherItem.Alert>> entry : alertsByTitle.entrySet()) {
                    // One group per distinct title, holding that title's alerts in their original
                    // order.
                    weather.alertGroups.add(new WeatherItem.AlertGroup(entry.getKey(),
                            entry.getValue().toArray(new WeatherItem.Alert[0])));
                }
                Collections.sort(weather.alertGroups);
                // Reversing after the natural-order sort leaves the groups in descending order.
                Collections.reverse(weather.alertGroups);
            }
        }
    }
}
