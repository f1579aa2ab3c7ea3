/*
 * Receives a location result and posts it to the search activity's handler as a
 * LocationUpdateRunnable, so the update runs on the handler's thread and not on the thread that
 * reported the location.
 */
package unnamed;

import com.renteto.data.Location;
import com.renteto.ui.search.location.SearchLocalActivity;

public final class LocationSelectListener implements LocationUtil.LocationCallback {
    public final SearchLocalActivity activity;

    public LocationSelectListener(SearchLocalActivity onPermissionListener) {
        this.activity = onPermissionListener;
    }

    @Override // unnamed.LocationUtil.LocationCallback
    public final void onLocation(Location location) {
        SearchLocalActivity onPermissionListener = this.activity;
        onPermissionListener.handler.post(new LocationUpdateRunnable(onPermissionListener, location));
    }
}
