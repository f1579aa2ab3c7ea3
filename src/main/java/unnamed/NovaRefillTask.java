/*
 * When run, stamps the controller's last request time, builds an ad request with a fresh id plus
 * any extras, and loads it for the controller's ad unit. The listener passed to the loader reports
 * back to the same controller.
 */
package unnamed;

import com.renteto.ParticleApplication;
import com.renteto.ad.AdSDKUtil;
import com.renteto.ad.NovaController;
import com.renteto.ad.NovaControllerListener;

import java.util.Map;

/** Requests a new native ad for the controller's ad unit, carrying the given extras. */
public final class NovaRefillTask implements Runnable {
    private final NovaController controller;
    private final Map<String, Object> extras;

    public NovaRefillTask(NovaController controller, Map<String, Object> extras) {
        this.controller = controller;
        this.extras = extras;
    }

    @Override
    public void run() {
        // The time is set before loading, so it marks when the request started, not when it ended.
        controller.lastRequestTime = System.currentTimeMillis();
        NovaRequest.Builder builder = OmPreconditions.createNovaRequest(AdSDKUtil.generateUuid());
        if (extras != null) {
            builder.extras.putAll(extras);
        }
        new NovaAdLoader(ParticleApplication.instance, controller.adUnitId, new NovaControllerListener(controller))
                .load(builder.build());
    }
}
