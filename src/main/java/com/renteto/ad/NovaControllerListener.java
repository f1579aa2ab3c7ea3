/*
 * Adapts NovaListener callbacks to a NovaController, queueing a loaded ad or sending an error to
 * the controller's onTimeout.
 */
package com.renteto.ad;

import java.util.List;

import unnamed.NativeAdData;
import unnamed.NovaError;
import unnamed.NovaListener;

public class NovaControllerListener implements NovaListener<NativeAdData> {

    public final NovaController owner;

    public NovaControllerListener(NovaController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdsLoaded(List<? extends NativeAdData> ads) {
        NovaController controller = this.owner;
        // Only the first ad of the list is queued; ads.get(0) throws on an empty list.
        NativeAdData data = ads.get(0);
        controller.queue.offer(data);
        controller.handler.removeCallbacks(controller.timeoutTask);
        // Reports success through onAdFailed with the tag nb, after the timeout is cancelled.
        if (controller.listener != null)
            controller.listener.onAdFailed(
                    controller.adUnitId, "nb");
        synchronized (controller) {
            controller.loading = false;
        }
    }

    @Override
    public void onError(NovaError error) {

        NovaController controller = this.owner;
        error.getMessage();
        controller.onTimeout();
    }
}
