// Stand-in for an Amazon APS bid request: no bid comes back; onFailure is called on the main
// thread.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    private DTBAdSize[] sizes;

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("No bid (stand-in APS)")));
    }
}
