package unnamed;

import com.renteto.ad.ApsController;

/** An APS bid above the floor came in: the listener is told so that slots scan again. */
public final class PriceCallbackTask implements Runnable {
    private final ApsController controller;
    public final double price;

    public PriceCallbackTask(ApsController controller, double price) {
        this.controller = controller;
        this.price = price;
    }

    @Override
    public void run() {
        if (controller.listener != null) {
            controller.listener.onAdFailed(controller.adUnitId, "aps");
        }
    }
}
