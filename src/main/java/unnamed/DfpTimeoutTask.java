package unnamed;

import com.renteto.ad.DfpController;

/** No banner came in time: the load ends as failed. */
public final class DfpTimeoutTask implements Runnable {
    private final DfpController controller;

    public DfpTimeoutTask(DfpController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.onLoadFailed();
    }
}
