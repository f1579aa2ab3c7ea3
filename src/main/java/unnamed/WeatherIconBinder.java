/*
 * Stateless binder, shared through INSTANCE, that fills an hourly weather cell. It sets the
 * formatted hour, the temperature, and an icon chosen from the item's icon name. withConfig and
 * combine delegate to ItemBinderDefaults.
 */
package unnamed;

import android.widget.ImageView;

import lite.newsbreak.R;

public final class WeatherIconBinder implements ItemBinder {
    public static final WeatherIconBinder INSTANCE = new WeatherIconBinder();

    @Override
    public final void bind(BaseViewHolder baseViewHolder, Object object) {
        HourlyWeatherViewHolder holder = (HourlyWeatherViewHolder) baseViewHolder;
        WeatherCard.HourlyItem item = (WeatherCard.HourlyItem) object;
        holder.timeView.setText(AppServices.get().hourFormat.format(item.time));
        holder.temperatureView.setText(TemperatureUtils.format(item.temperature));
        ImageView imageView = holder.iconView;
        int n;
        // Ten icon names map to their own 30-size drawables. Matching is exact and case-sensitive,
        // so "Rain" gets the default icon. A switch on a String throws NullPointerException when
        // item.icon is null, so every item needs a name.
        switch (item.icon) {
            case "partly-cloudy-night": {
                n = R.drawable.icon_weather_partly_cloudy_night_30;
                break;
            }
            case "cloudy": {
                n = R.drawable.icon_weather_cloudy_30;
                break;
            }
            // The clear-day name uses the sunny drawable.
            case "clear-day": {
                n = R.drawable.icon_weather_sunny_30;
                break;
            }
            case "fog": {
                n = R.drawable.icon_weather_fog_30;
                break;
            }
            case "rain": {
                n = R.drawable.icon_weather_rain_30;
                break;
            }
            case "snow": {
                n = R.drawable.icon_weather_snow_30;
                break;
            }
            case "wind": {
                n = R.drawable.icon_weather_wind_30;
                break;
            }
            case "sleet": {
                n = R.drawable.icon_weather_sleet_30;
                break;
            }
            case "clear-night": {
                n = R.drawable.icon_weather_clear_night_30;
                break;
            }
            case "partly-cloudy-day": {
                n = R.drawable.icon_weather_partly_cloudy_day_30;
                break;
            }
            // Any name not listed above, including an empty string, gets the default icon.
            default: {
                n = R.drawable.icon_weather_default_30;
                break;
            }
        }
        // Every branch sets n, so a recycled cell never keeps the previous item's icon.
        imageView.setImageResource(n);
    }

    @Override
    public ItemBinder withConfig(BinderConfig config) {
        return ItemBinderDefaults.withConfig(this, config);
    }

    @Override
    public ItemBinder combine(ItemBinder other) {
        return ItemBinderDefaults.combine(this, other);
    }
}
