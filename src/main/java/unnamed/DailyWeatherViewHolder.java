/*
 * View holder for one day in the daily weather list, showing a date, low and high temperatures and
 * an icon. The static viewType inflates header_daily_weather_item and creates holders through the
 * constructor. The binder pairs that factory with WeatherDayBinder.INSTANCE to fill a holder from
 * a DailyWeather.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renteto.data.DailyWeather;
import com.renteto.image.PtNetworkImageView;

import lite.newsbreak.R;

public class DailyWeatherViewHolder extends BaseViewHolder {
    public TextView dateView;
    public TextView lowTempView;
    public TextView highTempView;
    public PtNetworkImageView iconView;
    public static final ViewHolderFactory<DailyWeatherViewHolder> viewType;
    public static final ItemBinder2<DailyWeatherViewHolder, DailyWeather> binder;

    /**
     * All four views are looked up once here, so the layout must contain every one of these ids.
     */
    public DailyWeatherViewHolder(View view) {
        super(view);
        this.dateView = (TextView) findView(R.id.daily_date);
        this.lowTempView = (TextView) findView(R.id.daily_weather_degree_low);
        this.highTempView = (TextView) findView(R.id.daily_weather_degree_high);
        this.iconView = (PtNetworkImageView) findView(R.id.daily_weather_image);
    }

    static {
        viewType = new ViewHolderFactory<>(
            R.layout.header_daily_weather_item,
            DailyWeatherViewHolder::new);
        
        // binder takes viewType as an argument, so viewType must be assigned first in this block.
        binder = new ItemBinder2<>(
            viewType,
            WeatherDayBinder.INSTANCE);
    }
}
