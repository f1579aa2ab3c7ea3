// Stand-in for the Amazon APS MRAID policy choices.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    AUTO_DETECT,
    CUSTOM,
    DFP,
    NONE
}
