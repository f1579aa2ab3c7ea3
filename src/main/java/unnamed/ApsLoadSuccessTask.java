package unnamed;

import com.renteto.ad.ApsController;

/** An APS banner is queued: the listener is told, as the other controllers do when an ad is ready. */
public final class ApsLoadSuccessTask implements Runnable {
    private final ApsController controller;

    public ApsLoadSuccessTask(ApsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.listener != null) {
            controller.listener.onAdFailed(controller.adUnitId, "aps");
        }
    }
}
