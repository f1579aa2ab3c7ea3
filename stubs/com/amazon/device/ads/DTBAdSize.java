// Stand-in for an Amazon APS slot size with its publisher settings.
package com.amazon.device.ads;

import org.json.JSONObject;

/**
 * Holds a slot's size, slot id and publisher settings as given.
 */
public class DTBAdSize {
    public final int width;
    public final int height;
    public final String slotUuid;
    private JSONObject pubSettings;

    public DTBAdSize(int width, int height, String slotUuid) {
        this.width = width;
        this.height = height;
        this.slotUuid = slotUuid;
    }

    public void setPubSettings(JSONObject pubSettings) {
        this.pubSettings = pubSettings;
    }

    public JSONObject getPubSettings() {
        return pubSettings;
    }
}
