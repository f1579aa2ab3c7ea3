package unnamed;

import com.renteto.data.Location;
import com.renteto.data.location.LocalChannel;
import com.renteto.ui.newslist.cardWidgets.locationheader.LocationHeaderCardView;

/**
 * Binds a day of a header's forecast so that tapping it opens the weather page of the header's
 * place.
 */
public final class DailyWeatherItemFactory implements ItemBinder {
    public final LocationHeaderCardView headerView;
    public final LocalChannel card;

    public DailyWeatherItemFactory(LocationHeaderCardView headerView, LocalChannel card) {
        this.headerView = headerView;
        this.card = card;
    }

    @Override
    public void bind(BaseViewHolder holder, Object data) {
        Location location = new Location(card.fromId, card.localName);
        holder.itemView.setOnClickListener(
                new WeatherClickListener(headerView, location, "local channel daily weather"));
    }
}
