/*
 * Turns one day of a weather forecast JSON object into condition text, high and low temperatures,
 * an image value and a millisecond timestamp, tagged with the zone name the caller passes.
 */
package com.renteto.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class DailyWeather implements Serializable {

    public static DailyWeather fromJson(JSONObject jsonObject, String zoneName) {
        if (jsonObject == null)
            return null;

        DailyWeather undergroundDailyWeather = new DailyWeather();

        undergroundDailyWeather.condition = JsonUtils.optString(jsonObject, "condition");
        undergroundDailyWeather.maxTemperature = JsonUtils.optFloat(jsonObject, "temperature_high", 0.0F);
        undergroundDailyWeather.minTemperature = JsonUtils.optFloat(jsonObject, "temperature_low", 0.0F);
        undergroundDailyWeather.image = JsonUtils.optString(jsonObject, "image");
        // A missing time key, or one getLong cannot read as a number, leaves time 0 and so
        // timeStamp 0; otherwise seconds become milliseconds, e.g. 60 gives 60000.
        long time = 0;
        if (jsonObject.has("time")) {
            try {
                time = jsonObject.getLong("time");
            } catch (JSONException e) {
                // ignore
            }
        }
        undergroundDailyWeather.timeStamp = time * 1000L;
        undergroundDailyWeather.zoneName = zoneName;
        return undergroundDailyWeather;
    }

    public String condition;
    public float maxTemperature;
    public float minTemperature;
    public String image;
    public long timeStamp;
    public String zoneName;

}
