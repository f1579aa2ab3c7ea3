/*
 * Gson-mapped holder for a tab version read from the "tab_version" key.
 */
package com.renteto.data.channel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ChannelTabInfo {
    @SerializedName("tab_version")
    public int tabVersion;
}
