package unnamed;

import android.view.View;

import com.renteto.data.Location;
import com.renteto.ui.search.location.SearchLocalActivity;

import lite.newsbreak.R;

/**
 * Buttons of a location row, whose holder is the view's tag: "set home" makes the location the
 * user's main pick, "remove" drops it, "view channel" adds it and shows its news.
 */
public final class LocationItemClickListener implements View.OnClickListener {
    public final SearchLocalActivity activity;

    public LocationItemClickListener(SearchLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof LocationListAdapter.ViewHolder)) {
            return;
        }
        Location location = ((LocationListAdapter.ViewHolder) tag).location;
        activity.hideSoftKeyboard();
        int id = view.getId();
        if (id == R.id.remove) {
            activity.submitLocationChange(location, 4, false, false);
        } else if (id == R.id.view_channel) {
            activity.submitLocationChange(location, 5, true, false);
        } else {
            activity.submitLocationChange(location, 3, false, false);
        }
    }
}
