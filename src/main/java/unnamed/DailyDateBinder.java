/*
 * Binds a weather item's "today" data to an hourly row. The date view shows the sunrise time and
 * the time view shows the sunset time, both formatted in the location's calendar.
 */
package unnamed;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DailyDateBinder implements ItemBinder {
    /**
     * Stateless shared instance.
     */
    public final static DailyDateBinder INSTANCE = new DailyDateBinder();

    @Override
    public final void bind(BaseViewHolder viewHolder, Object object) {
        HourlyViewHolder holder = (HourlyViewHolder) viewHolder;
        WeatherItem item = (WeatherItem) object;
        ViewHolderFactory<HourlyViewHolder> factory = HourlyViewHolder.FACTORY;

        WeatherItem.DailyData d = item.getToday();
        // INVISIBLE rather than GONE keeps the row's layout space when there is no data for today.
        if (d == null) {
            holder.date.setVisibility(View.INVISIBLE);
            holder.time.setVisibility(View.INVISIBLE);
        } else {
            holder.date.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);

            DateFormatter dateFormatter = AppServices.getInstance().dateFormatter;
            // Source times are in seconds. Multiplying gives milliseconds, e.g. 1700000000 becomes
            // 1700000000000.
            long dateMillis = d.sunriseTime * 1000L;
            Calendar dateCalendar = d.localTime;
            SimpleDateFormat dateFormat = dateFormatter.dateFormat;
            // Setting the calendar makes the shared formatter render in the location's time zone.
            // Without localTime, the formatter keeps whatever calendar it last had.
            if (dateCalendar != null) {
                dateFormat.setCalendar(dateCalendar);
            }
            holder.date.setText(dateFormat.format(Long.valueOf(dateMillis)));

            // Fetches the same shared formatter again, so the calendar is reapplied before
            // formatting sunset.
            DateFormatter timeFormatter = AppServices.getInstance().dateFormatter;
            long timeMillis = d.sunsetTime * 1000L;
            Calendar timeCalendar = d.localTime;
            SimpleDateFormat timeFormat = timeFormatter.dateFormat;
            if (timeCalendar != null) {
                timeFormat.setCalendar(timeCalendar);
            }
            holder.time.setText(timeFormat.format(Long.valueOf(timeMillis)));
        }
    }

    @Override
    public ItemBinder filter(BindFilter bindFilter) {
        // Wraps this binder so it runs only when the given filter passes.
        return ItemBinders.filter(this, bindFilter);
    }

    @Override
    public ItemBinder andThen(ItemBinder next) {
        // Chains this binder with the next one.
        return ItemBinders.andThen(this, next);
    }

}
