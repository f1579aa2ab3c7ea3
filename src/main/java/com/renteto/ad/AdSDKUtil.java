/*
 * Static helpers for the ad code: they build Google Ad Manager targeting and impression ids, read
 * per-slot ad configs kept as JSON strings in PreloadAds, read headline, body and advertiser from
 * three kinds of native ad object, and decide whether a creative has reached its per-slot repeat
 * cap. The report methods queue a result in AdManager and then notify it with the placement and
 * impression ids. fetchAppOpenAds gates app-open requests on a loading flag, a cool-down and a
 * stored config, and clearAdCache drops the cached files and view holder.
 */
package com.renteto.ad;

import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdTask;
import unnamed.RequestParams;
import unnamed.AdViewHolder;
import unnamed.AppOpenAdsApi;
import unnamed.ActionLogger;
import unnamed.AppSettingsManager;
import unnamed.EventParams;
import unnamed.FetchAppOpenAdsTask;
import unnamed.LocaleManager;
import unnamed.AppExecutors2;
import unnamed.NativeAdData;
import unnamed.OmPreconditions;
import unnamed.PushLaunchHolder;
import unnamed.StringUtils;

public class AdSDKUtil {

    public static final int UNSET;

    static {
        UNSET = 0;
        Locale.US.getLanguage();
        new HashMap<>();
    }

    /**
     * Merges into a new map, so a key in adTargetParams replaces the one from PreloadAds and
     * neither source changes; null values and empty lists are skipped, lists are added as lists
     * and other values as their toString.
     */
    public static void addTargeting(AdManagerAdRequest.Builder builder, Map<String, Object> adTargetParams) {
        Map<String, Object> map = new HashMap<>();
        map.putAll(PreloadAds.adObjectsByPlacement);
        if (adTargetParams != null) {
            map.putAll(adTargetParams);
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (value instanceof List) {
                if (!((List) value).isEmpty()) {
                    builder.addCustomTargeting(entry.getKey(), (List) value);
                }
            } else {
                builder.addCustomTargeting(entry.getKey(), value.toString());
            }
        }
        // Language, device language and, when non-null, weather are added after the merged entries
        // on every request.
        builder.addCustomTargeting("language", LocaleManager.getInstance().getLanguage());
        builder.addCustomTargeting("device_lang", LocaleManager.getInstance().systemLocale.getLanguage());
        String weather = PushLaunchHolder.getInstance().getWeather();
        if (weather != null) {
            builder.addCustomTargeting("weather", weather);
        }
    }

    /**
     * Joins entries as "_key_value" in map iteration order, skipping null values and empty lists;
     * {pos=3} gives "_pos_3", and a null or empty map gives an empty string.
     */
    public static String buildTargetingKey(Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null && (!(value instanceof List) || !((List) value).isEmpty())) {
                    builder.append("_");
                    builder.append(key);
                    builder.append("_");
                    builder.append(value.toString());
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * An empty result means no key, and isDuplicateImpression then reports no duplicate; for the
     * related and inside slots the doc id is part of the key, so the same creative is counted
     * separately per document.
     */
    public static String buildDedupKey(String headline, String body, String fromType, String docId) {
        if (TextUtils.isEmpty(headline) && TextUtils.isEmpty(body)) {
            return "";
        }
        if ("related".equals(fromType) || "inside".equals(fromType)) {
            return StringUtils.concatTriple(docId, headline, body);
        }
        return StringUtils.concatPair(headline, body);
    }

    /**
     * Queues a no-fill entry with a null object and empty doc id before notifying AdManager
     * through onAdFilled.
     */
    public static void reportAdNoFill(String pid, String impression, float ecpm, String source, String tabid) {
        AdManager manager = AdManager.getInstance();
        manager.enqueueAd(source, pid, null, ecpm, tabid, "");
        manager.onAdFilled(pid, impression);
    }

    /**
     * Queues the ad object with its doc id, then notifies AdManager through onAdFailed with the
     * same placement and impression.
     */
    public static void reportAdImpression(String pid, String impression, float ecpm, String source, Object object, String tabid, String docid) {
        AdManager manager = AdManager.getInstance();
        manager.enqueueAd(source, pid, object, ecpm, tabid, docid);
        manager.onAdFailed(pid, impression);
    }

    public static void reportAdShown(String pid, String impression, float ecpm, String source, Object object, String docid) {
        // The placement id is passed as the tab id too.
        reportAdImpression(pid, impression, ecpm, source, object, pid, docid);
    }

    /**
     * Starts a new id at 1 and otherwise adds one, so 2 becomes 3; the map must not be null.
     */
    public static void incrementCount(String id, Map<String, Integer> placementCounts) {
        int count = placementCounts.containsKey(id) ? placementCounts.get(id) + 1 : 1;
        placementCounts.put(id, count);
    }

    /**
     * Keys are lowercased, so "US" and "us" share one entry and the later one read wins; values
     * that can't be read as a double are skipped, and a null object gives an empty map.
     */
    public static Map<String, Double> parseDoubleMap(JSONObject jsonObject) {
        Map<String, Double> map = new HashMap<>();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                try {
                    String key = keys.next();
                    Double value = jsonObject.getDouble(key);
                    map.put(key.toLowerCase(), value);
                } catch (JSONException e) {
                }
            }
        }
        return map;
    }

    /**
     * Arrays become lists of their elements' strings and all other values their toString, so
     * {"a":[1,2],"b":true} yields a=["1","2"] and b="true"; empty or unparseable input gives an
     * empty map.
     */
    public static Map<String, Object> parseJsonToMap(String jsonStr) {
        Map<String, Object> cache = new HashMap<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return cache;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object valueObj = jsonObject.get(key);
                if (valueObj instanceof JSONArray) {
                    JSONArray value = (JSONArray) valueObj;
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < value.length(); i++) {
                        list.add(value.opt(i).toString());
                    }
                    cache.put(key, list);
                } else {
                    cache.put(key, valueObj.toString());
                }
            }
        } catch (JSONException ignored) {
        }
        return cache;
    }

    /**
     * The task runs later on the main handler, not now; requireNonNull throws if getInstance
     * returns null.
     */
    public static void postAdTask(String id) {
        AdManager adManager = AdManager.getInstance();
        Objects.requireNonNull(adManager);
        AdTask task = new AdTask(adManager, id);
        AppExecutors2.mainHandler.post(task);
    }

    /**
     * Deletes only the entries directly inside the cache directory and ignores failed deletes;
     * when the directory can't be listed nothing is deleted, but the view holder is cleared either
     * way.
     */
    public static void clearAdCache() {
        File file = new File(AdViewHolder.cacheDir);
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                file2.delete();
            }
        }
        PreloadAds.adViewHolder = null;
    }

    public static void fetchAppOpenAds(final int i) {
        boolean z = true;
        // While a load is in progress, a positive i retries after 1000 ms through
        // FetchAppOpenAdsTask, and zero or less clears the loading flag; neither case fetches now.
        if (PreloadAds.isLoading.get()) {
            if (i <= 0) {
                PreloadAds.isLoading.set(false);
            } else {
                AppExecutors2.mainHandler.postDelayed(new FetchAppOpenAdsTask(i), 1000L);
            }
            return;
        }
        // The cool-down applies only while a view holder is cached: a fetch then needs more than
        // 21600000 ms, six hours, since the last one, and with no holder this check is skipped.
        AdViewHolder viewHolder = PreloadAds.adViewHolder;
        if (viewHolder != null) {
            long last = AdSettings.getLong("ad_app_open_last_fetch_time");
            z = System.currentTimeMillis() - last > 21600000L;
            if (!z) {
                OmPreconditions.logEvent("app_open_ads_skip_fetching_ads_cool_down", null);
            }
        }
        if (!z) {
            return;
        }
        AdListCard fromJSON = AdListCard.fromJSON(getAdConfig(AD_TYPE.NBAPPOPEN));
        // With no app-open config or no ads in it, the cached files and holder are dropped and
        // nothing is requested.
        if (fromJSON == null || fromJSON.ads == null || fromJSON.ads.isEmpty()) {
            clearAdCache();
            return;
        }
        // The fetch time is saved before dispatch, so the cool-down starts even if the request
        // later fails.
        AdSettings.putLong2("ad_app_open_last_fetch_time", System.currentTimeMillis());
        AppOpenAdsApi fromAdAdConfig = new AppOpenAdsApi(null);
        // Only the first ad's placement id is sent, as ad_unit.
        NativeAdCard first = fromJSON.ads.getFirst();
        if (first != null) {
            RequestParams builder = fromAdAdConfig.request;
            String str = first.placementId;
            builder.put("ad_unit", str);
        }
        fromAdAdConfig.dispatch();
        OmPreconditions.logEvent("app_open_ads_fetching_ads_from_server", null);
    }

    /**
     * Local and in-feed share one count map; any other slot name gives null, which
     * isDuplicateImpression treats as a count of 0.
     */
    public static Map<String, Integer> getDedupMap(String str) {
        switch (str) {
            case "inside":
                return PreloadAds.placementFailures;
            case "local":
            case "in-feed":
                return PreloadAds.placementCounts;
            case "related":
                return PreloadAds.placementRetries;
            default:
                return null;
        }
    }

    /**
     * Picks the stored string by the constant's position in AD_TYPE rather than its name, so
     * reordering the enum changes which PreloadAds field each type reads; NBAPPOPEN is ordinal 5
     * and reads lastAdType. A null or empty string gives null, and invalid JSON prints its stack
     * trace and gives null.
     */
    public static JSONObject getAdConfig(AD_TYPE adType) {
        String str = null;
        switch (adType.ordinal()) {
            case 0:
                str = PreloadAds.lastSplashPlacement;
                break;
            case 1:
                str = PreloadAds.lastAdDocId;
                break;
            case 2:
                str = PreloadAds.lastAdChannel;
                break;
            case 3:
                str = PreloadAds.lastAdAdvertiser;
                break;
            case 4:
                str = PreloadAds.lastSplashUuid;
                break;
            case 5:
                str = PreloadAds.lastAdType;
                break;
            case 6:
                str = PreloadAds.lastAdCtype;
                break;
            case 7:
                str = PreloadAds.lastAdSource;
                break;
            case 8:
                str = PreloadAds.lastAdBody;
                break;
            case 9:
                str = PreloadAds.lastAdTitle;
                break;
        }
        try {
            if (!TextUtils.isEmpty(str)) {
                return new JSONObject(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Channel k1174 prefers the LOCAL config, and any channel other than k1174 and -999, null
     * included, prefers TAB; when the preferred config is absent, or for -999, the IN_FEED config
     * is returned, which may itself be null.
     */
    public static JSONObject getAdConfigForChannel(String str) {
        if ("k1174".equals(str) && getAdConfig(AD_TYPE.LOCAL) != null) {
            return getAdConfig(AD_TYPE.LOCAL);
        }
        if (!"k1174".equals(str) && !"-999".equals(str) && getAdConfig(AD_TYPE.TAB) != null) {
            return getAdConfig(AD_TYPE.TAB);
        }
        return getAdConfig(AD_TYPE.IN_FEED);
    }

    /**
     * Falls back to 5 when there is no interstitial config or its timeout is zero or negative.
     */
    public static int getInterstitialTimeout() {
        AdListCard fromJSON = AdListCard.fromJSON(getAdConfig(AD_TYPE.INTERSTITIAL));
        return (fromJSON == null || fromJSON.timeout <= 0) ? 5 : fromJSON.timeout;
    }

    /**
     * Reads the com.facebook.ads NativeAd, the Google nativead NativeAd and NativeAdData; any
     * other object, null included, gives an empty string.
     */
    public static String getAdHeadline2(Object obj) {
        if (obj instanceof NativeAd) {
            return ((NativeAd) obj).getAdHeadline();
        }
        if (obj instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return ((com.google.android.gms.ads.nativead.NativeAd) obj).getHeadline();
        }
        if (obj instanceof NativeAdData) {
            return ((NativeAdData) obj).getHeadline();
        }
        return "";
    }

    /**
     * Same three types as getAdHeadline2, giving the body text.
     */
    public static String getAdBody(Object obj) {
        if (obj instanceof NativeAd) {
            return ((NativeAd) obj).getAdBodyText();
        }
        if (obj instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return ((com.google.android.gms.ads.nativead.NativeAd) obj).getBody();
        }
        if (obj instanceof NativeAdData) {
            return ((NativeAdData) obj).getBody();
        }
        return "";
    }

    /**
     * Same three types as getAdHeadline2, giving the advertiser name.
     */
    public static String getAdvertiserName2(Object obj) {
        if (obj instanceof NativeAd) {
            return ((NativeAd) obj).getAdvertiserName();
        }
        if (obj instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return ((com.google.android.gms.ads.nativead.NativeAd) obj).getAdvertiser();
        }
        if (obj instanceof NativeAdData) {
            return ((NativeAdData) obj).getAdvertiser();
        }
        return "";
    }

    /**
     * A duplicate needs a slot with no filled ad card and a non-empty headline-and-body key whose
     * count in the slot's map, 0 when the map or key is missing, is at least dupCap: dupCap 2
     * flags a creative already counted twice, and dupCap 0 flags every ad with a key. The method
     * only reads counts and logs an event when it returns true.
     */
    public static boolean isDuplicateImpression(AdListCard adListCard, NativeAdCard nativeAdCard, Object obj, float f, int i, String str, String str2, String str3) {
        String str4 = adListCard.slotName;
        UUID dedupUuid;
        // slotName must not be null, since a switch on a null String throws NullPointerException;
        // the chosen UUID only labels the logged event.
        switch (str4) {
            case "inside":
                dedupUuid = PreloadAds.pageUuid;
                break;
            case "related":
                dedupUuid = PreloadAds.launchUuid;
                break;
            case "local":
            case "in-feed":
                dedupUuid = PreloadAds.sessionUuid;
                break;
            default:
                dedupUuid = null;
                break;
        }
        if (adListCard.filledAdCard == null) {
            String adHeadline2 = getAdHeadline2(obj);
            String adBody = getAdBody(obj);
            String buildDedupKey = buildDedupKey(adHeadline2, adBody, adListCard.slotName, str);
            if (!TextUtils.isEmpty(buildDedupKey)) {
                Map<String, Integer> dedupMap = getDedupMap(str4);
                int intValue = (dedupMap == null || !dedupMap.containsKey(buildDedupKey)) ? 0 : dedupMap.get(buildDedupKey);
                if (intValue >= nativeAdCard.dupCap) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("creative_freq_cap", Integer.toString(nativeAdCard.dupCap));
                    hashMap.put("dedup_uuid", dedupUuid != null ? dedupUuid.toString() : "");
                    String str6 = nativeAdCard.placementId;
                    String str7 = adListCard.adViewType;
                    EventParams event = new EventParams(); event.putString("placementId", str6);
                    event.put("position", i);
                    event.putString("viewType", str7);
                    String str8 = nativeAdCard.adType;
                    event.putString("adType", str8);
                    // Revenue and ecpm are logged divided by 1000, so f of 2500 logs 2.5.
                    event.put("revenue", (float) (f / 1000.0d));
                    double d = nativeAdCard.ecpm;
                    event.put("ecpm", (float) (d / 1000.0d));
                    event.putString("uuid", adListCard.uuid);
                    event.putString("chnName", str3);
                    event.putString("channelID", str2);
                    event.putString("mediaId", null);
                    event.putString("docid", str);
                    event.putString("adTitle", adHeadline2);
                    event.putString("adBody", adBody);
                    event.put("eventTime", System.currentTimeMillis());
                    for (String str9 : hashMap.keySet()) {
                        event.putString(str9, hashMap.get(str9));
                    }
                    ActionLogger.log("ad_de_duplicated_impression", event.json, true);
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Joins user id, doc id, placement id, position and display type with underscores and ends
     * with the current time in milliseconds; user 42, doc d1, placement p1, position 3 and type 0
     * give "42_d1_p1_3_0_" followed by the time. Equal arguments in the same millisecond give
     * equal ids.
     */
    public static String buildImpressionId(String str, String str2, int i, int i2) {
        int uuid = AppSettingsManager.getInstance().getConfigStore().userId;
        return uuid + "_" + str + "_" + str2 + "_" + i + "_" + i2 + "_" + System.currentTimeMillis();
    }

    public static String generateUuid() {
        // A new random UUID string on each call.
        return UUID.randomUUID().toString();
    }

    /**
     * Constant order matters, because getAdConfig selects by ordinal.
     */
    public enum AD_TYPE {
        IN_FEED,
        BANNER,
        INTERSTITIAL,
        RELATED,
        ARTICLE,
        NBAPPOPEN,
        LOCAL,
        TAB,
        VIDEO,
        DARK_MATTER
    }
}
