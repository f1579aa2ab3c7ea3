/*
 * Tells each listener of the ad manager that the ad with objectId was shown.
 */
package unnamed;

import com.renteto.ad.AdManager;
import com.renteto.ad.AdManagerListener;

import java.util.ArrayList;

/** Passes onAdShownById to every listener of the ad manager. */
public final class AdShownTask implements Runnable {
    private final AdManager manager;
    private final String objectId;

    public AdShownTask(AdManager manager, String objectId) {
        this.manager = manager;
        this.objectId = objectId;
    }

    @Override
    public void run() {
        // Loops over a copy, so a listener that adds or removes listeners during its call does not
        // disturb the loop.
        for (AdManagerListener listener : new ArrayList<>(manager.listeners)) {
            listener.onAdShownById(objectId);
        }
    }
}
