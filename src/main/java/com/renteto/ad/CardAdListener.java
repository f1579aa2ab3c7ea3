/*
 * Reacts to ad load failures for the ads of one AdListCard; the fill and shown callbacks do
 * nothing, and canLoadAds returns false. On a failure, each card ad whose type and placement match
 * gets a fresh impression id and is fetched once from AdManager. When the fetch returns an ad
 * object, it is logged as an "ad_response" event with its text and prices. The matching ad is then
 * dropped from AdManager's bidding cache or from the cache for its network.
 */
package com.renteto.ad;

import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;

import java.util.HashMap;

import unnamed.ActionLogger;
import unnamed.EventParams;
import unnamed.StringUtils;

public class CardAdListener implements AdManagerListener {

    /**
     * Card whose ads list is scanned on every failure; it also supplies the viewType logged with
     * each response.
     */
    public final AdListCard listCard;

    public CardAdListener(AdListCard listCard) {
        this.listCard = listCard;
    }

    @Override
    public void onAdFilled(String placementId, String sourceType) {}

    @Override
    public void onAdFailed(String placementId, String sourceType) {
        AdManager.NBAd nbAd;
        // Every matching card is handled, not only the first, so two ads with the same type and
        // placement are each fetched, logged and evicted.
        for (NativeAdCard adCard : listCard.ads) {
            if (adCard.adType.equals(sourceType) && adCard.placementId.equals(placementId)) {
                // The impression is replaced before the fetch, so both the fetch and the cache
                // removal below use this new id rather than any earlier one.
                adCard.impression = AdSDKUtil.buildImpressionId("", adCard.placementId, -1, adCard.displayType);
                nbAd = AdManager.getInstance().fetchAd(adCard,
                        adCard.impression, false);
                Object originAd = (nbAd != null) ? nbAd.ad : null;
                if (originAd != null) {
                    String adTitle = AdSDKUtil.getAdHeadline2(originAd);
                    String body = AdSDKUtil.getAdBody(nbAd.ad);
                    String advertiser = AdSDKUtil.getAdvertiserName2(nbAd.ad);
                    EventParams params = new EventParams(); params.putString("placementId", adCard.placementId);
                    params.put("position", -1);
                    params.putString("viewType", listCard.adViewType);
                    params.putString("adType", adCard.adType);
                    // Price and ecpm are divided by 1000 before logging, so a price of 2500 is
                    // logged as revenue 2.5.
                    params.put("revenue", (float) (adCard.price / 1000.0));
                    params.put("ecpm", (float) (adCard.ecpm / 1000.0));
                    params.putString("uuid", adCard.uuid);
                    params.putString("chnName", "");
                    params.putString("channelID", "");
                    params.putString("mediaId", null);
                    params.putString("docid", null);
                    params.putString("adTitle", adTitle);
                    params.putString("adBody", body);
                    params.putString("advertiser", advertiser);
                    params.put("eventTime", System.currentTimeMillis());
                    ActionLogger.log("ad_response", params.json, true);
                }
                // clean adCache
                AdManager adManager = AdManager.getInstance();
                // Bidding ads sit in one cache keyed by impression id. Other ads sit in a
                // per-network map from placement to an inner map keyed by the impression's hash
                // code.
                if (adCard.isBidding) {
                    adManager.bidCache.remove(adCard.impression);
                } else {
                    HashMap adCache = null;
                    // An adType other than these five leaves adCache null, so nothing is evicted
                    // for it.
                    switch (adCard.adType) {
                        case "nb": {
                            adCache = adManager.novaAdCache;
                            break;
                        }
                        case "admob":
                            adCache = adManager.admobAdCache;
                            break;
                        case "facebook":
                            adCache = adManager.facebookAdCache;
                            break;
                        case "dfp":
                            adCache = adManager.dfpAdCache;
                            break;
                        case "aps":
                            adCache = adManager.apsAdCache;
                            break;
                        default:
                            break;
                    }
                    if (adCache != null && adCard.placementId != null && adCache.containsKey(adCard.placementId)) {
                        int uuid = adCard.impression != null ? adCard.impression.hashCode() : 0;
                        ((HashMap) adCache.get(adCard.placementId)).remove(uuid);
                        // Removing the placement once its inner map is empty stops containsKey
                        // from reporting a placement that has no cached ads.
                        if (((HashMap) adCache.get(adCard.placementId)).isEmpty()) {
                            adCache.remove(adCard.placementId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAdShownById(String uuId) {}

    @Override
    public boolean canLoadAds() {
        return false;
    }
}
