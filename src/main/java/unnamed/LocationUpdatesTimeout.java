/*
 * Runnable that removes a location listener from its LocationManager when it runs, so the updates
 * stop whether or not a fix has arrived.
 */
package unnamed;

import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Unregisters the update listener once the listening time is over.
 */
public final class LocationUpdatesTimeout implements Runnable {
    public final LocationManager manager;
    public final LocationListener listener;

    public LocationUpdatesTimeout(LocationManager manager, LocationListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.removeUpdates(listener);
    }
}
