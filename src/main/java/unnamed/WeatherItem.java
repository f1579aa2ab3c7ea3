package unnamed;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The weather of one location as the weather-detail api gives it: current conditions, minutely,
 * hourly and daily forecasts and alerts. Times are in seconds; the Calendar fields hold the same
 * moments in the location's time zone.
 */
public class WeatherItem {
    public String timezone;
    public Calendar now;
    public Currently currently;
    public Minutely minutely;
    public Hourly hourly;
    public Daily daily;
    public Alert[] alerts;
    public List<AlertGroup> alertGroups;

    /**
     * The daily entry for the location's current day, or null when there is none.
     */
    public DailyData getToday() {
        if (daily == null || daily.data == null || now == null) {
            return null;
        }
        for (DailyData day : daily.data) {
            if (day.localTime != null && day.localTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && day.localTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                return day;
            }
        }
        return null;
    }

    public Calendar toCalendar(long millis, TimeZone tz) {
        Calendar calendar = Calendar.getInstance(tz);
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static class Currently {
        public long time;
        public Calendar localTime;
        public String summary;
        public String icon;
        public int nearestStormDistance;
        public double precipIntensity;
        public double precipProbability;
        public double temperature;
        public double humidity;
        public double pressure;
        public double windSpeed;
        public int windBearing;
        public double cloudCover;
        public int uvIndex;
    }

    public static class Minutely {
        public String summary;
        public MinutelyData[] data;
    }

    public static class MinutelyData {
        public long time;
        public double precipIntensity;
        public double precipProbability;
    }

    public static class Hourly {
        public HourlyData[] data;
    }

    public static class HourlyData {
        public long time;
        public Calendar localTime;
        public String icon;
        public double temperature;
        public double precipProbability;
    }

    public static class Daily {
        public DailyData[] data;
    }

    public static class DailyData {
        public long time;
        public Calendar localTime;
        /** The moment the whole response was read, shared by all days. */
        public Calendar now;
        public String icon;
        public double temperatureHigh;
        public double temperatureLow;
        public long sunriseTime;
        public long sunsetTime;
    }

    public static class Alert {
        public long time;
        public Calendar localTime;
        public String title;
        public String description;
        public String uri;
    }

    /**
     * The alerts that share one title; groups order by their newest alert.
     */
    public static class AlertGroup implements Comparable<AlertGroup> {
        public final String title;
        public final Alert[] alerts;

        public AlertGroup(String title, Alert[] alerts) {
            this.title = title;
            this.alerts = alerts;
        }

        public long newestTime() {
            long newest = Long.MIN_VALUE;
            for (Alert alert : alerts) {
                newest = Math.max(newest, alert.time);
            }
            return newest;
        }

        @Override
        public int compareTo(AlertGroup other) {
            return Long.compare(newestTime(), other.newestTime());
        }
    }
}
