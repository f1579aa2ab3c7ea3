/*
 * Binds a WeatherItem to a weather card view holder. The icon, summary, temperature, wind and
 * storm lines are filled only when both the current weather and the daily forecast exist;
 * otherwise those views keep what they showed before. The alert line and the forecast list are
 * then handled in every case. Each measurement is converted from a source unit read from AppConfig
 * to the display unit in TemperatureUtils.unitSettings.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.ParticleApplication;

import java.util.Objects;

import lite.newsbreak.R;

public final class WeatherCardBinder implements ItemBinder {
    public static final WeatherCardBinder INSTANCE = new WeatherCardBinder();

    @Override
    public final void bindWeatherCard(BaseViewHolder viewHolder, Object data) {
        InfoBinder holder = (InfoBinder) viewHolder;
        WeatherItem weatherItem = (WeatherItem) data;
        Objects.requireNonNull(holder);
        WeatherItem.CurrentWeather currentWeather = weatherItem.current;
        WeatherItem.DailyForecast dailyForecast = weatherItem.getDailyForecast();
        // Both parts are required because the high/low line reads dailyForecast while every other
        // line reads currentWeather.
        if (currentWeather != null && dailyForecast != null) {
            ImageView imageView = holder.iconView;
            String iconName = currentWeather.icon;
            boolean celsius = TemperatureUtils.useCelsius;
            int iconRes = 0;
            // A null icon name throws NullPointerException here, because a String switch calls
            // hashCode on it; any unrecognised name gets the default icon.
            switch (iconName) {
                case "clear-day": {
                    iconRes = R.drawable.icon_weather_sunny_60;
                    break;
                }
                case "clear-night": {
                    iconRes = R.drawable.icon_weather_clear_night_60;
                    break;
                }
                case "partly-cloudy-day": {
                    iconRes = R.drawable.icon_weather_partly_cloudy_day_60;
                    break;
                }
                case "partly-cloudy-night": {
                    iconRes = R.drawable.icon_weather_partly_cloudy_night_60;
                    break;
                }
                case "cloudy": {
                    iconRes = R.drawable.icon_weather_cloudy_60;
                    break;
                }
                case "fog": {
                    iconRes = R.drawable.icon_weather_fog_60;
                    break;
                }
                case "rain": {
                    iconRes = R.drawable.icon_weather_rain_60;
                    break;
                }
                case "sleet": {
                    iconRes = R.drawable.icon_weather_sleet_60;
                    break;
                }
                case "snow": {
                    iconRes = R.drawable.icon_weather_snow_60;
                    break;
                }
                case "wind": {
                    iconRes = R.drawable.icon_weather_wind_60;
                    break;
                }
                default: {
                    iconRes = R.drawable.icon_weather_default_60;
                    break;
                }
            }
            imageView.setImageResource(iconRes);
            holder.summaryView.setText(currentWeather.summary);
            // The C or F template is picked by useCelsius, and the value passes through
            // toDisplayTemperature before it is formatted as an Integer.
            holder.temperatureView.setText(ParticleApplication.instance.getString(TemperatureUtils.useCelsius ? R.string.fmt_weather_temperature_C : R.string.fmt_weather_temperature_F, Integer.valueOf(TemperatureUtils.toDisplayTemperature(currentWeather.temperature))));
            holder.highLowView.setText(ParticleApplication.instance.getString(R.string.fmt_weather_temperature_H_L, Integer.valueOf(TemperatureUtils.toDisplayTemperature(dailyForecast.temperatureHigh)), Integer.valueOf(TemperatureUtils.toDisplayTemperature(dailyForecast.temperatureLow))));
            holder.detailView.setText(TemperatureUtils.formatDetail(currentWeather.detailValue));
            TextView windView = holder.windView;
            double windSpeed = currentWeather.windSpeed;
            double windBearing = currentWeather.windBearing;
            MeasureUnit windMeasure = AppConfig.getInstance().weatherUnits.windSpeedUnit;
            WeatherUnitSettings unitSettings = TemperatureUtils.unitSettings;
            // Converts from the wind unit configured in AppConfig to the user's chosen unit. The
            // converter must be a ValueConverterImpl, since any other type fails the cast when the
            // text is built.
            ValueConverter<Double, Double> windConverter = windMeasure.converterTo(unitSettings.windSpeedUnit);
            // the bearing is mapped onto 16 compass sectors of 22.5 degrees each
            String windText = ParticleApplication.instance.getString(R.string.fmt_weather_wind, Double.valueOf((Double) ((ValueConverterImpl) windConverter).convert(Double.valueOf(windSpeed))), unitSettings.windSpeedUnit.label, ParticleApplication.instance.getResources().getStringArray(R.array.wind_directions)[( (int) Math.floor((windBearing / 22.5d) + 0.5d)) % 16]);
            // Worked sector index: a bearing of 100 gives floor(4.44 + 0.5) = 4, and 350 gives
            // floor(15.56 + 0.5) = 16, which % 16 wraps to 0, the same sector as 0 degrees. The
            // index stays within 0..15 only for a non-negative bearing, and
            // R.array.wind_directions needs 16 entries.
            windView.setText(windText);
            TextView stormView = holder.stormView;
            double stormDistance = currentWeather.nearestStormDistance;
            MeasureUnit stormMeasure = AppConfig.getInstance().weatherUnits.stormDistanceUnit;
            // Storm distance follows the same pattern, with its own source unit and the user's
            // distance unit.
            ValueConverter<Double, Double> stormConverter = stormMeasure.converterTo(unitSettings.distanceUnit);
            String stormText = ParticleApplication.instance.getString(R.string.fmt_weather_storm, Double.valueOf((Double) ((ValueConverterImpl) stormConverter).convert(Double.valueOf(stormDistance))), unitSettings.distanceUnit.label);
            // The text is set even when the line is hidden just below.
            stormView.setText(stormText);
            // A distance of zero or less hides the storm line.
            holder.stormView.setVisibility(currentWeather.nearestStormDistance > 0.0d ? View.VISIBLE : View.GONE);
        }
        // Alert handling runs even when the block above was skipped; an alert with an empty title
        // is hidden, and so is a missing alert.
        WeatherItem.Alert alert = weatherItem.alert;
        if (alert != null) {
            holder.alertView.setText(alert.title);
            holder.alertView.setVisibility(TextUtils.isEmpty(alert.title) ? View.GONE : View.VISIBLE);
        } else {
            holder.alertView.setVisibility(View.GONE);
        }
        // The forecast strip is always rebound, even when current or daily data is missing.
        holder.forecastView.bind(weatherItem.forecasts);
    }

    @Override // unnamed.ItemBinder
    public ItemBinder wrapWithHandler(final ItemHandler itemHandler) {
        // Both combinators delegate to ItemBinders, passing this binder as the first argument.
        return ItemBinders.withHandler(this, itemHandler);
    }

    @Override // unnamed.ItemBinder
    public ItemBinder chainBinder(final ItemBinder itemBinder) {
        return ItemBinders.chain(this, itemBinder);
    }
}
