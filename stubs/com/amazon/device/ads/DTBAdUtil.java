// Stand-in for the Amazon APS helper that turns a bid into Ad Manager targeting.
package com.amazon.device.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class DTBAdUtil {
    public static final DTBAdUtil INSTANCE = new DTBAdUtil();

    private DTBAdUtil() {
    }

    /** The stand-in responses carry no bid, so no targeting is added. */
    public AdManagerAdRequest.Builder createAdManagerAdRequestBuilder(DTBAdResponse response) {
        return new AdManagerAdRequest.Builder();
    }
}
