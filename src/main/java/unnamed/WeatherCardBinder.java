package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.ParticleApplication;

import java.util.Objects;

import lite.newsbreak.R;

/**
 * Stateless binder, so the one shared INSTANCE can serve every weather card.
 */
public final class WeatherCardBinder implements ItemBinder {
    public static final WeatherCardBinder INSTANCE = new WeatherCardBinder();

    @Override
    public final void bindWeatherCard(BaseViewHolder h, Object d) {
        // The holder must be an InfoBinder and the data a WeatherItem; any other type throws
        // ClassCastException here.
        InfoBinder cw = (InfoBinder) h;
        WeatherItem weatherItem = (WeatherItem) d;
        Objects.requireNonNull(cw);
        WeatherItem.CurrentWeather currentWeather = weatherItem.current;
        WeatherItem.DailyForecast dailyForecast = weatherItem.getDailyForecast();
        // Both current weather and the daily forecast are needed. If either is missing, the icon,
        // temperature, wind and storm views are left unchanged, but the alert and forecast list
        // below are still bound.
        if (currentWeather != null && dailyForecast != null) {
            ImageView imageView = cw.iconView;
            String str = currentWeather.icon;
            boolean celsius = TemperatureUtils.useCelsius;
            int i12 = 0;
            // A switch on a String throws NullPointerException when the icon is null. Any
            // unrecognised name gets the default drawable.
            switch (str) {
                case "clear-day": {
                    i12 = R.drawable.icon_weather_sunny_60;
                    break;
                }
                case "clear-night": {
                    i12 = R.drawable.icon_weather_clear_night_60;
                    break;
                }
                case "partly-cloudy-day": {
                    i12 = R.drawable.icon_weather_partly_cloudy_day_60;
                    break;
                }
                case "partly-cloudy-night": {
                    i12 = R.drawable.icon_weather_partly_cloudy_night_60;
                    break;
                }
                case "cloudy": {
                    i12 = R.drawable.icon_weather_cloudy_60;
                    break;
                }
                case "fog": {
                    i12 = R.drawable.icon_weather_fog_60;
                    break;
                }
                case "rain": {
                    i12 = R.drawable.icon_weather_rain_60;
                    break;
                }
                case "sleet": {
                    i12 = R.drawable.icon_weather_sleet_60;
                    break;
                }
                case "snow": {
                    i12 = R.drawable.icon_weather_snow_60;
                    break;
                }
                case "wind": {
                    i12 = R.drawable.icon_weather_wind_60;
                    break;
                }
                default: {
                    i12 = R.drawable.icon_weather_default_60;
                    break;
                }
            }
            imageView.setImageResource(i12);
            cw.summaryView.setText(currentWeather.summary);
            cw.temperatureView.setText(ParticleApplication.instance.getString(TemperatureUtils.useCelsius ? R.string.fmt_weather_temperature_C : R.string.fmt_weather_temperature_F, Integer.valueOf(TemperatureUtils.toDisplayTemperature(currentWeather.temperature))));
            cw.highLowView.setText(ParticleApplication.instance.getString(R.string.fmt_weather_temperature_H_L, Integer.valueOf(TemperatureUtils.toDisplayTemperature(dailyForecast.temperatureHigh)), Integer.valueOf(TemperatureUtils.toDisplayTemperature(dailyForecast.temperatureLow))));
            cw.detailView.setText(TemperatureUtils.formatDetail(currentWeather.detailValue));
            TextView textView = cw.windView;
            double d11 = currentWeather.windSpeed;
            double d12 = currentWeather.windBearing;
            // Wind speed arrives in the unit configured in AppConfig and is converted into the
            // user's chosen unit before formatting.
            MeasureUnit windMeasure = AppConfig.getInstance().weatherUnits.windSpeedUnit;
            WeatherUnitSettings unitSettings = TemperatureUtils.unitSettings;
            ValueConverter<Double, Double> windConverter = windMeasure.converterTo(unitSettings.windSpeedUnit);
            // the bearing is mapped onto 16 compass sectors of 22.5 degrees each
            String string = ParticleApplication.instance.getString(R.string.fmt_weather_wind, Double.valueOf((Double) ((ValueConverterImpl) windConverter).convert(Double.valueOf(d11))), unitSettings.windSpeedUnit.label, ParticleApplication.instance.getResources().getStringArray(R.array.wind_directions)[( (int) Math.floor((d12 / 22.5d) + 0.5d)) % 16]);
            textView.setText(string);
            TextView textView2 = cw.stormView;
            double d13 = currentWeather.nearestStormDistance;
            MeasureUnit stormMeasure = AppConfig.getInstance().weatherUnits.stormDistanceUnit;
            // Storm distance is converted the same way, into the user's distance unit.
            ValueConverter<Double, Double> stormConverter = stormMeasure.converterTo(unitSettings.distanceUnit);
            String string2 = ParticleApplication.instance.getString(R.string.fmt_weather_storm, Double.valueOf((Double) ((ValueConverterImpl) stormConverter).convert(Double.valueOf(d13))), unitSettings.distanceUnit.label);
            textView2.setText(string2);
            // A distance of zero or less hides the storm line.
            cw.stormView.setVisibility(currentWeather.nearestStormDistance > 0.0d ? View.VISIBLE : View.GONE);
        }
        WeatherItem.Alert alert = weatherItem.alert;
        if (alert != null) {
            cw.alertView.setText(alert.title);
            // A null or empty title hides the alert even when an alert object exists.
            cw.alertView.setVisibility(TextUtils.isEmpty(alert.title) ? View.GONE : View.VISIBLE);
        } else {
            cw.alertView.setVisibility(View.GONE);
        }
        // Bound on every call, whether or not current weather was present.
        cw.forecastView.bind(weatherItem.forecasts);
    }

    @Override // unnamed.ItemBinder
    public ItemBinder wrapWithHandler(final ItemHandler itemHandler) {
        return ItemBinders.withHandler(this, itemHandler);
    }

    @Override // unnamed.ItemBinder
    public ItemBinder chainBinder(final ItemBinder itemBinder) {
        return ItemBinders.chain(this, itemBinder);
    }
}
