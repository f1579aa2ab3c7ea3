package com.renteto.data.location;

import com.renteto.data.DailyWeather;
import com.renteto.data.News;
import com.renteto.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The local channel of a place: its id (the postal code), display name, time zone, count of local
 * items and current weather. Shown by the location headers of the feed.
 */
public class LocalChannel extends Card {
    public String fromId;
    public String localName;
    public String zoneName;
    public int count;
    public Weather weather;

    /** The "local_channel" object of a news-list answer; null for null. */
    public static LocalChannel fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        LocalChannel channel = new LocalChannel();
        channel.fromId = json.optString("fromId", null);
        channel.localName = json.optString("local_name", null);
        channel.zoneName = json.optString("zone_name", null);
        channel.count = json.optInt("count");
        JSONObject weather = json.optJSONObject("weather");
        if (weather != null) {
            channel.weather = new Weather();
            channel.weather.image = weather.optString("image", null);
            channel.weather.temperature = weather.optDouble("temperature");
            channel.weather.dailyWeatherList = new ArrayList<>();
            JSONArray daily = weather.optJSONArray("daily");
            for (int i = 0; daily != null && i < daily.length(); i++) {
                DailyWeather day = DailyWeather.fromJson(daily.optJSONObject(i), channel.zoneName);
                if (day != null) {
                    channel.weather.dailyWeatherList.add(day);
                }
            }
        }
        return channel;
    }

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.LOCATION_TIP;
    }

    /** Current weather of the place and its daily forecast. */
    public static class Weather implements Serializable {
        public String image;
        public double temperature;
        public List<DailyWeather> dailyWeatherList;
    }
}
