package com.renteto.data.location;

import com.renteto.data.DailyWeather;
import com.renteto.data.News;
import com.renteto.data.card.Card;

import java.io.Serializable;
import java.util.List;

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
