/*
 * Describes one ad candidate within a slot: its network type, placement, prices and caps, plus
 * maps of load extras and custom targeting. fromJson maps the JSON ctype to an adType constant,
 * returns null for unknown types, and reads the remaining fields with defaults. AdListCard copies
 * slot values onto these cards and feeds them parameters. getCacheKey combines the placement id
 * with custom targeting for the AdMob and DFP types and caches the result on first call.
 */
package com.renteto.data.card;

import android.text.TextUtils;

import com.renteto.ad.AdSDKUtil;
import com.renteto.data.News;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class NativeAdCard extends Card implements Serializable {

    public static final String AD_TYPE_PREBID = "prebid";
    public static final String AD_TYPE_FACEBOOK = "facebook";
    public static final String AD_TYPE_ADMOB = "admob";
    public static final String AD_TYPE_NB = "nb";
    public static final String AD_TYPE_APPLOVIN = "applovin";
    public static final String AD_TYPE_ADVIEW = "adview";
    public static final String AD_TYPE_MOPUB = "mopub";
    public static final String AD_TYPE_DFP = "dfp";
    public static final String AD_TYPE_GAM = "gam";
    public static final String AD_TYPE_APS = "aps";
    /**
     * Same value as AD_TYPE_NB, so equality checks against either constant match both ad_nb_native
     * and ad_nova_native cards.
     */
    public static final String AD_TYPE_NOVA = "nb";

    public static final int FORMAT_INTERSTITIAL = 0;
    public static final int FORMAT_NATIVE_SMALL = 1;
    public static final int FORMAT_NATIVE_LAREGE = 2;
    public static final int FORMAT_BANNER = 3;
    public static final int FORMAT_REWARDED = 4;
    public static final int FORMAT_BANNER_LARGE = 5;
    public static final int FORMAT_APPOPEN = 6;

    private static final long serialVersionUID = 4L;

    public String uuid;
    public String adType;
    public String placementId;
    /**
     * fromJson sets -1 when the key is missing, which lets AdListCard substitute the slot's dtype.
     */
    public int displayType = 1;
    public String impression;
    public boolean loading = true;
    public float price = 0;
    public float floor = 0;
    public float ecpm = 0;
    public String configId;
    public boolean isBidding = false;
    public int freq_cap = 0;
    public int timeout = 0;
    // ad cap of the same creative
    public int dupCap = Integer.MAX_VALUE;

    @Deprecated
    public boolean deDupe = false;

    // cache key
    private String mCacheKey;

    /**
     * Created by the first addAdLoadExtraParam call and null until then.
     */
    public Map<String, Object> adLoadExtraParams;

    /**
     * Created only by fromJson, so a card built with the plain constructor holds null here.
     */
    public Map<String, Object> customTargetingParams;

    public List<String> videoAdTagUris = new ArrayList<>();

    public boolean isCustomTargeting = false;

    /**
     * adType defaults to facebook; fromJson overwrites it from ctype.
     */
    public NativeAdCard() {
        adType = AD_TYPE_FACEBOOK;
    }

    public static NativeAdCard fromJson(JSONObject data) {
        if (data == null) return null;
        NativeAdCard card = new NativeAdCard();

        // Each recognised ctype maps to one adType, and ad_dfp_video maps to gam. Any other value,
        // including a missing one, makes fromJson return null, so AdListCard skips the entry.
        String ctype = JsonUtils.optString(data, "ctype");
        if ("ad_fb_native".equals(ctype)) {
            card.adType = AD_TYPE_FACEBOOK;
        } else if ("ad_admob_native".equals(ctype)) {
            card.adType = AD_TYPE_ADMOB;
        } else if ("ad_nb_native".equals(ctype)) {
            card.adType = AD_TYPE_NB;
        } else if ("ad_nova_native".equals(ctype)) {
            card.adType = AD_TYPE_NOVA;
        } else if ("ad_applovin_native".equals(ctype)) {
            card.adType = AD_TYPE_APPLOVIN;
        } else if ("ad_adview_native".equals(ctype)) {
            card.adType = AD_TYPE_ADVIEW;
        } else if ("ad_mopub_native".equals(ctype)) {
            card.adType = AD_TYPE_MOPUB;
        } else if ("ad_dfp_native".equals(ctype)) {
            card.adType = AD_TYPE_DFP;
        } else if ("ad_aps_native".equals(ctype)) {
            card.adType = AD_TYPE_APS;
        } else if ("ad_prebid_native".equals(ctype)) {
            card.adType = AD_TYPE_PREBID;
        } else if ("ad_dfp_video".equals(ctype)) {
            card.adType = AD_TYPE_GAM;
        } else {
            return null;
        }
        card.placementId = JsonUtils.optString(data, "placement_id");
        card.displayType = JsonUtils.optInt(data, "dtype", -1);
        card.price = JsonUtils.optFloat(data, "price", 0);
        card.floor = JsonUtils.optFloat(data, "floor", 0);
        card.ecpm = JsonUtils.optFloat(data, "ecpm", 0);
        card.configId = JsonUtils.optString(data, "config_id");
        card.freq_cap = JsonUtils.optInt(data, "freq_cap", 0);
        card.dupCap = JsonUtils.optInt(data, "creative_freq_cap", Integer.MAX_VALUE);
        card.timeout = JsonUtils.optInt(data, "timeout", 0);
        card.deDupe = JsonUtils.optBoolean(data, "de_dupe", false);
        // A new random id on each parse, so parsing the same JSON twice gives different uuids.
        card.uuid = UUID.randomUUID().toString();
        card.customTargetingParams = new HashMap<>();

        ArrayList<String> list = new ArrayList<>();
        JSONArray videoTagUrls = data.optJSONArray("video_tag_urls");
        if (videoTagUrls != null) {
            for (int i = 0; i < videoTagUrls.length(); i++) {
                String url = videoTagUrls.optString(i);
                // Empty and missing entries are skipped; for example, ["a", "", "b"] yields two
                // URIs.
                if (!TextUtils.isEmpty(url)) list.add(url);
            }
        }
        card.videoAdTagUris = list;
        card.isCustomTargeting = JsonUtils.optBoolean(data, "custom_targeting", false);

        return card;
    }

    public void addAdLoadExtraParam(String key, Object value) {
        if (adLoadExtraParams == null) {
            adLoadExtraParams = new HashMap<>();
        }
        adLoadExtraParams.put(key, value);
    }

    public void addCustomTargetingParam(String key, Object value) {
        // Dropped unless this card opted in through custom_targeting.
        if (isCustomTargeting) {
            customTargetingParams.put(key, value);
        }
    }

    /**
     * Cached on first call. For an admob or dfp card with placement P and a non-empty targeting
     * key K, the key is P_K; other types use the placement id alone.
     */
    public String getCacheKey() {
        if (mCacheKey == null) {
            mCacheKey = placementId;
            if (AD_TYPE_ADMOB.equals(adType) || AD_TYPE_DFP.equals(adType)) {
                String prefix = AdSDKUtil.buildTargetingKey(customTargetingParams);
                if (!TextUtils.isEmpty(prefix)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(mCacheKey);
                    sb.append("_");
                    sb.append(prefix);
                    mCacheKey = sb.toString();
                }
            }
        }
        return mCacheKey;
    }

    @Override
    public News.ContentType getContentType() {
        return null;
    }
}
