package com.renteto.data.channel;

import androidx.annotation.Keep;

import unnamed.JsonKey;

@Keep
public class ChannelTabInfo {
    /**
     * Read from the JSON key "tab_version", not from the field name.
     */
    @JsonKey("tab_version")
    public int tabVersion;
}
