package unnamed;

import com.renteto.ad.FacebookAdsController;

/** Asks the controller's ads manager for a new batch of native ads. */
public final class FacebookRefillTask implements Runnable {
    private final FacebookAdsController controller;

    public FacebookRefillTask(FacebookAdsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.lastRequestTime = System.currentTimeMillis();
        controller.adsManager.loadAds();
    }
}
