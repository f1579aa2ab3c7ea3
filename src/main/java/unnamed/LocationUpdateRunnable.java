/*
 * Replaces the header of the activity's location list with one that createCurrentLocationHeader
 * builds, and keeps the headerView field in step with what the list shows.
 */
package unnamed;

import com.renteto.data.Location;
import com.renteto.ui.search.location.SearchLocalActivity;

/**
 * Rebuilds the current-location header of the location screen after a new location arrived.
 */
public final class LocationUpdateRunnable implements Runnable {
    public final SearchLocalActivity activity;
    public final Location location;

    public LocationUpdateRunnable(SearchLocalActivity activity, Location location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        // A finishing activity, or one whose list is not set, is left as it is.
        if (activity.isFinishing() || activity.locationList == null) {
            return;
        }
        // The old header is removed first, so the list never holds two. A null from the builder
        // leaves the list with none.
        if (activity.headerView != null) {
            activity.locationList.removeHeaderView(activity.headerView);
        }
        activity.headerView = activity.createCurrentLocationHeader();
        if (activity.headerView != null) {
            activity.locationList.addHeaderView(activity.headerView);
        }
    }
}
