/*
 * Feed card that wraps one NbNativeAd and a label, both parsed from the same JSON object; it
 * reports the AD_CONTENT content type.
 */
package com.renteto.data.card;

import com.renteto.data.News;
import com.renteto.data.ad.NbNativeAd;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;

public class AdContentCard extends Card implements Serializable {

    public NbNativeAd nativeAd;
    public String label;

    public AdContentCard() {
    }

    public static AdContentCard fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }

        AdContentCard card = new AdContentCard();
        card.nativeAd = new NbNativeAd();
        // Replaces the instance created above; the parsed ad is not null here because data was
        // already checked.
        card.nativeAd = NbNativeAd.fromJson(data);
        card.label = JsonUtils.optString(data, "label");
        return card;
    }

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.AD_CONTENT;
    }
}
