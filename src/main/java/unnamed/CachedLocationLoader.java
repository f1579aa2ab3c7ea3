/*
 * Restores the location list saved as a serialized object under the base directory into the
 * settings manager. It does this only when the manager's list is still null or empty, so locations
 * already loaded in memory are never overwritten by the stored copy.
 */
package unnamed;

import com.renteto.data.Location;

import java.util.List;
import java.util.Objects;

public final class CachedLocationLoader implements Runnable {

    public final AppSettingsManager locationManager;

    public CachedLocationLoader(AppSettingsManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public final void run() {
        AppSettingsManager locationManager = this.locationManager;
        Objects.requireNonNull(locationManager);
        Object serialization = ParticleAppUtils.readSerializedObject(AppDirs.getBaseDir() + "/location");
        if (serialization != null) {
            List<Location> locationList = locationManager.locationList;
            if (locationList == null || locationList.isEmpty()) {
                // A non-null stored object that is not a List throws ClassCastException at this
                // cast.
                locationManager.updateLocations((List) serialization, false, false);
            }
        }
    }
}
