package unnamed;

import android.view.View;

import com.renteto.data.Location;
import com.renteto.data.channel.Channel;
import com.renteto.ui.search.location.SearchLocalActivity;

/**
 * A picked search match: it replaces the location being changed, becomes the main pick when the
 * zip code being changed is unknown, or is added to the picks. The screen then closes, except
 * while managing the list.
 */
public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchLocalActivity activity;

    public SearchItemClickListener(SearchLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof Channel)) {
            return;
        }
        Channel channel = (Channel) tag;
        // Location channels are named "locality, admin area".
        String name = channel.name == null ? "" : channel.name;
        int comma = name.lastIndexOf(", ");
        String locality = comma < 0 ? name : name.substring(0, comma);
        String adminArea = comma < 0 ? "" : name.substring(comma + 2);
        Location location = new Location(channel.id, null, locality, adminArea);
        activity.hideSoftKeyboard();
        if (activity.locationListMode == 2) {
            activity.submitLocationChange(location, 2, true, true);
        } else if (activity.locationListMode == 3) {
            activity.submitLocationChange(location, 3, true, true);
        } else {
            activity.submitLocationChange(location, 1, !activity.isAddingLocation, true);
        }
    }
}
