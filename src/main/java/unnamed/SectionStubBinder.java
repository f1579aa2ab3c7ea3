/*
 * Two binder factories fill one two-line weather row from a WeatherItem. WEEKLY_FACTORY writes one
 * line per daily entry with the weekday, high and low, and DETAIL_FACTORY formats the current
 * humidity, precipitation chance, cloud cover, pressure and UV index. Each hides the whole row
 * when its data is missing, and the constructor hides the title line so only the body text shows.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A section of the weather page: the week's days with their high and low, or the details
 * of the current conditions.
 */
public class SectionStubBinder extends BaseViewHolder {
    public static final ItemBinder2<SectionStubBinder, WeatherItem> WEEKLY_FACTORY =
            new ItemBinder2<>(android.R.layout.simple_list_item_2, SectionStubBinder::new, (holder, data) -> {
                SectionStubBinder section = (SectionStubBinder) holder;
                WeatherItem weather = (WeatherItem) data;
                // A null daily block, a null data array or an empty array all count as empty and
                // hide the row; the return then keeps the loop away from null data.
                boolean empty = weather.daily == null || weather.daily.data == null || weather.daily.data.length == 0;
                section.itemView.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty) {
                    return;
                }
                // A new formatter on each bind, in the app's chosen locale; the pattern "EEE"
                // gives the short weekday name.
                SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", LocaleManager.getInstance().locale);
                StringBuilder days = new StringBuilder();
                for (WeatherItem.DailyData day : weather.daily.data) {
                    // Each day carries its own time zone, so the formatter is switched for every
                    // day and the weekday follows that place's local date, not the device's.
                    dayFormat.setTimeZone(day.localTime.getTimeZone());
                    // Adds the newline only between entries, so the text has no trailing line
                    // break.
                    if (days.length() > 0) {
                        days.append('\n');
                    }
                    days.append(dayFormat.format(day.localTime.getTime())).append("  ")
                            .append(TemperatureUtils.format(day.temperatureHigh)).append(" / ")
                            .append(TemperatureUtils.format(day.temperatureLow));
                }
                section.bodyView.setText(days);
            });

    public static final ItemBinder2<SectionStubBinder, WeatherItem> DETAIL_FACTORY =
            new ItemBinder2<>(android.R.layout.simple_list_item_2, SectionStubBinder::new, (holder, data) -> {
                SectionStubBinder section = (SectionStubBinder) holder;
                WeatherItem.Currently current = ((WeatherItem) data).currently;
                section.itemView.setVisibility(current == null ? View.GONE : View.VISIBLE);
                if (current == null) {
                    return;
                }
                // Humidity, cloud cover and precipitation chance arrive as fractions of 1.
                section.bodyView.setText(String.format(Locale.US,
                        "Humidity %d%%\nChance of precipitation %d%%\nCloud cover %d%%\nPressure %.0f hPa\nUV index %d",
                        Math.round(current.humidity * 100), Math.round(current.precipProbability * 100),
                        Math.round(current.cloudCover * 100), current.pressure, current.uvIndex));
            });

    public final TextView titleView;
    public final TextView bodyView;

    public SectionStubBinder(View itemView) {
        super(itemView);
        titleView = (TextView) findView(android.R.id.text1);
        bodyView = (TextView) findView(android.R.id.text2);
        titleView.setVisibility(View.GONE);
    }
}
