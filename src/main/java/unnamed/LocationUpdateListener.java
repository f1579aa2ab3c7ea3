package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Waits for the first fresh fix after LocationUtil registered for updates, stops listening and
 * hands the fix on to LocationUtil.updateLocation.
 */
public final class LocationUpdateListener implements LocationListener {
    public final LocationManager manager;
    /**
     * The last known fix at registration time, or null.
     */
    public final Location lastKnown;

    public LocationUpdateListener(LocationManager manager, Location lastKnown) {
        this.manager = manager;
        this.lastKnown = lastKnown;
    }

    @Override
    public void onLocationChanged(Location location) {
        manager.removeUpdates(this);
        // A fix other than the one already handed on is uploaded even when a location is cached.
        boolean newFix = lastKnown == null || lastKnown.getTime() != location.getTime();
        LocationUtil.updateLocation(location, newFix, false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
