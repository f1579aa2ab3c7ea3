/*
 * Holds a native ad read from a JSON object. fromJson copies top-level string keys through
 * JsonUtils, takes the cover from the first element of the media array, and takes the
 * call-to-action text and URL from the action object. It returns null only for a null input.
 */
package com.renteto.data.ad;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * Native ad parsed from JSON. Fields whose keys are absent stay at the values JsonUtils or org.json
 * return for them.
 */
public class NbNativeAd implements Serializable {

    public static final String OBJECTIVE_APP = "app";
    public static final String OBJECTIVE_LINK = "link";

    public String id;
    public String impression;
    public String title;
    public String body;
    public String source;
    public String cover;
    public String cta;
    public String url;
    public String pn;
    public String objective;

    public NbNativeAd() {
    }

    public static NbNativeAd fromJson(JSONObject data) {
        if (data == null) return null;

        NbNativeAd ad = new NbNativeAd();
        ad.id = JsonUtils.optString(data, "adId");
        ad.impression = JsonUtils.optString(data, "adIId");
        ad.title = JsonUtils.optString(data, "title");
        ad.body = JsonUtils.optString(data, "body");
        ad.source = JsonUtils.optString(data, "source");

        // Only media[0] is read; an empty array, or a first element that is not an object, leaves
        // cover null.
        JSONArray media = data.optJSONArray("media");
        if (media != null && media.length() > 0) {
            JSONObject m = media.optJSONObject(0);
            if (m != null) {
                ad.cover = m.optString("file");
            }
        }

        JSONObject action = data.optJSONObject("action");
        if (action != null) {
            // These use org.json optString, which gives an empty string for a missing key, whereas
            // a missing action object leaves both fields null.
            ad.cta = action.optString("text");
            ad.url = action.optString("value");
        }
        ad.objective = JsonUtils.optString(data, "objective");
        ad.pn = JsonUtils.optString(data, "packageName");
        return ad;
    }
}
