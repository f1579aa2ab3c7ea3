/*
 * Channel control flags filled by Gson from integer fields. Each accessor counts exactly 1 as true
 * and any other value as false.
 */
package com.renteto.data.channel;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChannelControl implements Serializable {
    private final int showGeoTag;
    private final int fixed;
    private final int isPreload;

    /**
     * The zeros set here are the values left for keys absent from the JSON; Gson sets the final
     * fields afterward by reflection.
     */
    public ChannelControl() {
        showGeoTag = 0;
        fixed = 0;
        isPreload = 0;
    }

    public boolean isShowGeoTag() {
        return showGeoTag == 1;
    }

    public boolean isFixed() {
        return fixed == 1;
    }

    public boolean isPreload() {
        return isPreload == 1;
    }
}
