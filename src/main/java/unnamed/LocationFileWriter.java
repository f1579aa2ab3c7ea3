/*
 * Runnable that serializes the given list to the "location" file under the app's base directory
 * when run.
 */
package unnamed;

import java.util.List;

public final class LocationFileWriter implements Runnable {

    public final List location;

    @Override
    public final void run() {
        ParticleAppUtils.writeSerializedObject(location, AppDirs.getBaseDir() + "/location");
    }

    public LocationFileWriter(List location) {
        this.location = location;
    }
}
