/*
 * Binds a WeatherItem to a two-line system list row: the first line shows the current temperature
 * and summary, the second today's high and low. FACTORY pairs that layout with a binder that casts
 * the holder and data back to their types.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Current conditions on the weather page: temperature and summary, then today's high and low.
 */
public class InfoBinder extends BaseViewHolder {
    public static final ItemBinder2<InfoBinder, WeatherItem> FACTORY =
            new ItemBinder2<>(android.R.layout.simple_list_item_2, InfoBinder::new, (holder, data) -> {
                InfoBinder info = (InfoBinder) holder;
                WeatherItem weather = (WeatherItem) data;
                WeatherItem.Currently current = weather.currently;
                // With no current data the row is hidden rather than left showing old text. It is
                // made visible again on the next bind that has data.
                info.itemView.setVisibility(current == null ? View.GONE : View.VISIBLE);
                if (current == null) {
                    return;
                }
                info.temperatureView.setText(TemperatureUtils.format(current.temperature) + "  " + current.summary);
                WeatherItem.DailyData today = weather.getToday();
                info.highLowView.setText(today == null ? null
                        : TemperatureUtils.format(today.temperatureHigh) + " / " + TemperatureUtils.format(today.temperatureLow));
            });

    public final TextView temperatureView;
    public final TextView highLowView;

    public InfoBinder(View itemView) {
        super(itemView);
        temperatureView = (TextView) findView(android.R.id.text1);
        highLowView = (TextView) findView(android.R.id.text2);
    }
}
