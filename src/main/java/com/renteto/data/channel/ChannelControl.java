package com.renteto.data.channel;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChannelControl implements Serializable {
    private final int showGeoTag;
    private final int fixed;
    private final int isPreload;

    public ChannelControl() {
        showGeoTag = 0;
        fixed = 0;
        isPreload = 0;
    }

    public boolean isShowGeoTag() {
        return false;
    }

    public boolean isFixed() {
        return false;
    }

    public boolean isPreload() {
        return false;
    }
}
