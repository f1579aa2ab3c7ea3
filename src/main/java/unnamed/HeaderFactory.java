package unnamed;

import com.renteto.ui.content.weather.WeatherDetailActivity;

/**
 * Binds the weather page's header to the loaded weather.
 */
public final class HeaderFactory implements ItemBinder {
    public static final HeaderFactory INSTANCE = new HeaderFactory();

    @Override
    public void bind(BaseViewHolder holder, Object data) {
        ((WeatherDetailActivity.WeatherHeaderHolder) holder).bind((WeatherItem) data);
    }
}
