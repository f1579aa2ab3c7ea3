/*
 * Stateless binder, shared through INSTANCE, that fills a daily weather row with its date, high
 * and low temperatures and icon. withFunction and andThen delegate to ItemBinderDefaults.
 */
package unnamed;

import com.renteto.data.DailyWeather;

import java.util.Calendar;
import java.util.TimeZone;

public final class WeatherDayBinder implements ItemBinder {
    public static final WeatherDayBinder INSTANCE = new WeatherDayBinder();

    @Override
    public final void bind(BaseViewHolder baseViewHolder, Object object) {
        DailyWeatherViewHolder dailyWeatherViewHolder = (DailyWeatherViewHolder) baseViewHolder;
        DailyWeather weather = (DailyWeather) object;
        // The calendar uses the app locale. The instant is set first and the zone after, so the
        // same moment is shown in the weather's zone, or in the device default zone when zoneName
        // is null. An unknown zone id gives GMT.
        Calendar calendar = Calendar.getInstance(LocaleManager.getInstance().locale);
        calendar.setTimeInMillis(weather.timeStamp);
        String zoneName = weather.zoneName;
        if (zoneName != null) {
            calendar.setTimeZone(TimeZone.getTimeZone(zoneName));
        }
        dailyWeatherViewHolder.dateView.setText(AppServices.getInstance().dateFormat.format(calendar));
        dailyWeatherViewHolder.highTempView.setText(TemperatureUtils.format(weather.maxTemperature));
        dailyWeatherViewHolder.lowTempView.setText(TemperatureUtils.format(weather.minTemperature));
        // Clearing first means the row shows no icon, not the previous item's, until setImageUrl
        // sets the new one.
        dailyWeatherViewHolder.iconView.setImageDrawable(null);
        dailyWeatherViewHolder.iconView.setImageUrl(weather.image, 17);
    }

    @Override
    public ItemBinder withFunction(BinderFunction function) {
        return ItemBinderDefaults.withFunction(this, function);
    }

    @Override
    public ItemBinder andThen(ItemBinder other) {
        return ItemBinderDefaults.andThen(this, other);
    }
}
