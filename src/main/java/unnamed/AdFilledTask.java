package unnamed;

import com.renteto.ad.AdManager;
import com.renteto.ad.AdManagerListener;

import java.util.ArrayList;

/** Passes onAdFilled to every listener of the ad manager; a listener may remove itself meanwhile. */
public final class AdFilledTask implements Runnable {
    private final AdManager manager;
    private final String placementId;
    private final String impressionId;

    public AdFilledTask(AdManager manager, String placementId, String impressionId) {
        this.manager = manager;
        this.placementId = placementId;
        this.impressionId = impressionId;
    }

    @Override
    public void run() {
        for (AdManagerListener listener : new ArrayList<>(manager.listeners)) {
            listener.onAdFilled(placementId, impressionId);
        }
    }
}
