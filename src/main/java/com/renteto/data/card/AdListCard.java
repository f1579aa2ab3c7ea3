/*
 * Describes one ad slot parsed from JSON: its ordered NativeAdCard candidates, their placement
 * ids, and slot settings such as position range, timeout and bidding flags. fromJSON builds the
 * list and copies slot values onto each child. addChannelToCustomTargetingParams,
 * addDocIdToNovaExtras and addCustomTargetingParams then push request parameters down to the
 * children. getAuctionCacheKey derives a key from the slot name and the collected targeting params
 * and caches it on first call, so params must be added before that call.
 */
package com.renteto.data.card;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renteto.ad.AdSDKUtil;
import com.renteto.data.News;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class AdListCard extends Card implements Serializable {

    public static final String ARTICLE_AD_NAME = "inside";

    private static final long serialVersionUID = 7L;

    public String uuid;
    public String contentUrl;
    public String name;
    /**
     * Plain slot name from JSON. name may carry a timestamp suffix, while this keeps the
     * unmodified value used for the view type and the auction key.
     */
    public String slotName;
    public int dtype = 1;
    public int start = -1;
    public int end = -1;
    public int position = -1;
    public int interval;
    public int timeout;
    public boolean bidding = false;
    public boolean waitInSplash = false;
    public boolean enablePush = false;
    public boolean shouldPrefetch = true;
    public boolean newBiddingPrefetch = false;
    public long impressionLatencyMs = 0;
    public long adCardVisibleStartMs = -1;
    public String shownAdObjectId;

    /**
     * Transient, so this and the filled-ad strings below are lost when the card is serialized and
     * restored.
     */
    public transient NativeAdCard filledAdCard;

    public transient String filledAdTitle = null;
    public transient String filledAdBody = null;
    public transient String filledAdvertiser = null;

    public LinkedList<NativeAdCard> ads = new LinkedList<>();
    /**
     * LinkedHashSet drops repeated placement ids but keeps first-seen order.
     */
    public Set<String> placements = new LinkedHashSet<>();

    /**
     * Built lazily by getAuctionCacheKey and then kept.
     */
    private String mAuctionCacheKey;
    private boolean isCustomTargeting = false;
    /**
     * Filled only when at least one child enabled custom targeting.
     */
    private final Map<String, Object> customTargetingParams = new HashMap<>();

    public boolean newUpdateApsPrice = false;
    public boolean prefetch = false;
    public String adViewType = null;
    public boolean newIsWinnerDecided = false;

    public AdListCard() {
    }

    public static AdListCard fromJSON(JSONObject data) {
        return fromJSON(data, true);
    }

    /**
     * Returns null when data is null or has no ads array. A non-object entry in ads throws
     * JSONException, which is caught, and the partly filled card is returned.
     */
    public static AdListCard fromJSON(JSONObject data, boolean isDynamic) {
        AdListCard listCard = null;
        if (data == null) return null;

        try {
            boolean bidding = JsonUtils.optBoolean(data, "bidding", false);

            JSONArray adJsonArray = data.optJSONArray("ads");
            if (adJsonArray != null) {
                listCard = new AdListCard();
                for (int i = 0; i < adJsonArray.length(); i++) {
                    NativeAdCard adCard = NativeAdCard.fromJson(adJsonArray.getJSONObject(i));
                    if (adCard != null) {
                        // fall back to the slot-level display type
                        if (adCard.displayType < 0) adCard.displayType = data.optInt("dtype");
                        // Each child takes the slot's bidding flag, replacing its own default.
                        adCard.isBidding = bidding;
                        listCard.ads.add(adCard);
                        listCard.placements.add(adCard.placementId);
                        if (adCard.isCustomTargeting) {
                            // One opted-in child is enough for the slot to accept custom targeting
                            // params.
                            listCard.isCustomTargeting = true;
                        }
                    }
                }
                listCard.uuid = UUID.randomUUID().toString();

                listCard.dtype = data.optInt("dtype");
                listCard.bidding = bidding;
                String slotName = JsonUtils.optString(data, "name");
                listCard.slotName = slotName;
                // dynamic slots get a timestamp suffix so that their names are unique
                listCard.name = isDynamic ? slotName + "-" + System.currentTimeMillis() : slotName;
                // A missing start gives 0 rather than the field's -1, while a missing end keeps -1
                // and a missing interval gives 3.
                listCard.start = data.optInt("start");
                listCard.end = data.optInt("end", -1);
                listCard.interval = data.optInt("interval", 3);
                listCard.timeout = data.optInt("timeout");
                listCard.waitInSplash = data.optBoolean("wait_in_splash", false);
                listCard.newIsWinnerDecided = data.optBoolean("new_is_winner_decided", false);
                listCard.enablePush = data.optBoolean("enable_push", false);
                // Uses slotName rather than name, so the timestamp suffix does not affect the
                // mapping.
                listCard.adViewType = getAdViewType(listCard.slotName);
                listCard.newBiddingPrefetch = data.optBoolean("new_bidding_prefetch", false);
                listCard.prefetch = data.optBoolean("prefetch", false);
                listCard.newUpdateApsPrice = data.optBoolean("new_update_aps_price", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listCard;
    }

    @Nullable
    public static String getAdViewType(String slotname) {
        if (slotname == null) return null;

        switch (slotname) {
            case "article-interstitial": return "interstitial";
            case "article-top": return "banner";
            case "in-feed": return "infeed";
            case "inside": return "article";
            default: return slotname;
        }
    }

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.AD_LIST;
    }

    public int size() {
        return ads.size();
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public LinkedList<NativeAdCard> getChildren() {
        return ads;
    }

    public void addChannelToCustomTargetingParams(String channelId, String channelName) {
        for (NativeAdCard adCard : ads) {
            // AD_TYPE_NOVA has the same value as AD_TYPE_NB, so cards parsed from ad_nb_native
            // match here as well.
            if (NativeAdCard.AD_TYPE_NOVA.equals(adCard.adType)) {
                adCard.addAdLoadExtraParam("channel_id", channelId);
                adCard.addAdLoadExtraParam("channel_name", channelName);
            }
        }
        // The two channel ids listed here never add a channel targeting key, and for the others
        // addCustomTargetingParams still requires custom targeting to be enabled.
        if (!"k1174".equals(channelId) && !"-999".equals(channelId)) {
            addCustomTargetingParams("channel", channelName);
        }
    }

    public void addDocIdToNovaExtras(String docId) {
        for (NativeAdCard adCard : ads) {
            // doc_id is only added for NOVA ads
            if (NativeAdCard.AD_TYPE_NOVA.equals(adCard.adType)) {
                adCard.addAdLoadExtraParam("doc_id", docId);
            }
        }
    }

    /**
     * Does nothing unless some child enabled custom targeting. Otherwise it records the pair on
     * the slot and offers it to each child, which keeps it only if that child opted in itself.
     */
    public void addCustomTargetingParams(String key, Object value) {
        if (isCustomTargeting) {
            customTargetingParams.put(key, value);
            for (NativeAdCard card : ads) {
                card.addCustomTargetingParam(key, value);
            }
        }
    }

    /**
     * Cached after the first call, so later params do not change it. With slotName in-feed and a
     * non-empty targeting key K the result is in-feed_K; an empty key gives in-feed.
     */
    public String getAuctionCacheKey() {
        if (mAuctionCacheKey == null) {
            mAuctionCacheKey = slotName;
            String prefix = AdSDKUtil.buildTargetingKey(customTargetingParams);
            if (!TextUtils.isEmpty(prefix)) {
                StringBuilder sb = new StringBuilder();
                sb.append(mAuctionCacheKey);
                sb.append("_");
                sb.append(prefix);
                mAuctionCacheKey = sb.toString();
            }
        }
        return mAuctionCacheKey;
    }

    /**
     * True if any child has deDupe set; false for an empty list.
     */
    public boolean getDeDupeFlag() {
        if (ads != null) {
            for (NativeAdCard card : ads) {
                if (card.deDupe) return true;
            }
        }
        return false;
    }
}
