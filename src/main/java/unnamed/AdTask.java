package unnamed;

import com.renteto.ad.AdManager;

/** An ad with this tracking id was opened: tells the manager it is shown. */
public final class AdTask implements Runnable {
    private final AdManager manager;
    private final String trackingId;

    public AdTask(AdManager manager, String trackingId) {
        this.manager = manager;
        this.trackingId = trackingId;
    }

    @Override
    public void run() {
        manager.onAdShownById(trackingId);
    }
}
