package com.renteto.data.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's push settings as returned by user/get-push-setting, under the same names that the
 * settings update sends back.
 */
public class PushSettingInfo implements Serializable {
    public String frequency;
    @SerializedName("content_type")
    public List<PushType> contentType;
    @SerializedName("recommend_interests")
    public List<Interest> interests;

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public List<PushType> getContentType() {
        return contentType;
    }

    public void setContentType(List<PushType> contentType) {
        this.contentType = contentType;
    }

    public List<Interest> getInterests() {
        return interests;
    }
}
