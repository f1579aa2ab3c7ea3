/*
 * Fills the weather page's hourly row, which uses a two-line system layout. The first line shows
 * the minutely summary. The second shows up to six hours as one text, joined by three spaces. The
 * row hides itself when there is no hourly data.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 * The next hours on the weather page: time and temperature of each, in the location's time zone.
 */
public class HourlyBinder extends BaseViewHolder {
    public static final int HOURS = 6;

    public static final ItemBinder2<HourlyBinder, WeatherItem> FACTORY =
            new ItemBinder2<>(android.R.layout.simple_list_item_2, HourlyBinder::new, (holder, data) -> {
                HourlyBinder hourly = (HourlyBinder) holder;
                WeatherItem weather = (WeatherItem) data;
                boolean empty = weather.hourly == null || weather.hourly.data == null || weather.hourly.data.length == 0;
                hourly.itemView.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty) {
                    return;
                }
                // A missing minutely block clears the summary line rather than leaving the old
                // text.
                hourly.summaryView.setText(weather.minutely == null ? null : weather.minutely.summary);
                SimpleDateFormat hourFormat = new SimpleDateFormat("h a", LocaleManager.getInstance().locale);
                StringBuilder hours = new StringBuilder();
                // The loop stops at the shorter of HOURS and the data. With 4 entries, four hours
                // show; with 10, only six do.
                for (int i = 0; i < Math.min(HOURS, weather.hourly.data.length); i++) {
                    WeatherItem.HourlyData hour = weather.hourly.data[i];
                    // Each hour sets its own zone before formatting, so the location's local hour
                    // is shown and not the device's.
                    hourFormat.setTimeZone(hour.localTime.getTimeZone());
                    if (i > 0) {
                        hours.append("   ");
                    }
                    // Each entry is the formatted hour, one space, then its temperature.
                    hours.append(hourFormat.format(hour.localTime.getTime()))
                            .append(' ').append(TemperatureUtils.format(hour.temperature));
                }
                hourly.hoursView.setText(hours);
            });

    public final TextView summaryView;
    public final TextView hoursView;

    public HourlyBinder(View itemView) {
        super(itemView);
        summaryView = (TextView) findView(android.R.id.text1);
        hoursView = (TextView) findView(android.R.id.text2);
    }
}
