// Stand-in for an Amazon APS bid response; the stand-in SDK never makes one with a bid.
package com.amazon.device.ads;

public class DTBAdResponse {
    /** The price point key of the bid for size; without a bid there is none. */
    public String getPricePoints(DTBAdSize size) {
        return null;
    }
}
