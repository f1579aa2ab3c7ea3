/*
 * Builds ad event parameters and logs them through ActionLogger, so each event becomes a line of
 * the offline report log. Impressions and shows ask for an immediate upload; timeouts wait for the
 * next upload. build is also used by AdTracker, which sends the same parameters to the analytics
 * service instead.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/** Logs ad impressions, shows and timeouts as events. */
public class AdReporter {
    /** The event of the last full-screen ad shown. */
    public static JSONObject eventJson;

    /**
     * Logs "ad_impression" with no extra keys; flushNow true queues a "flush" event right after it
     * so the log is uploaded at once.
     */
    public static void reportImpression(String placementId, int position, String viewType, String adType, float revenue,
                                        double ecpm, String uuid, String chnName, String channelId, String mediaId,
                                        String docid, String adTitle, String adBody, String advertiser) {
        ActionLogger.log("ad_impression", build(placementId, position, viewType, adType, revenue, ecpm, uuid, chnName,
                channelId, mediaId, docid, adTitle, adBody, advertiser, null).json, true);
    }

    /**
     * Like reportImpression but logs "ad_show" and adds every entry of extra.
     */
    public static void reportShow(String placementId, int position, String viewType, String adType, float revenue,
                                  double ecpm, String uuid, String chnName, String channelId, String mediaId,
                                  String docid, String adTitle, String adBody, String advertiser, Map<String, String> extra) {
        ActionLogger.log("ad_show", build(placementId, position, viewType, adType, revenue, ecpm, uuid, chnName,
                channelId, mediaId, docid, adTitle, adBody, advertiser, extra).json, true);
    }

    /** time is how long the ad took in ms; stage names what was waited for. */
    public static void reportTimeout(long time, String stage) {
        EventParams params = new EventParams();
        params.put("time", time);
        params.putString("stage", stage);
        // flushNow false: the line stays in the log until the file is rotated or a later flush.
        ActionLogger.log("ad_timeout", params.json, false);
    }

    /**
     * Puts the fixed ad fields into one EventParams; null strings are passed to putString as they
     * come.
     */
    static EventParams build(String placementId, int position, String viewType, String adType, float revenue,
                             double ecpm, String uuid, String chnName, String channelId, String mediaId,
                             String docid, String adTitle, String adBody, String advertiser, Map<String, String> extra) {
        EventParams params = new EventParams();
        params.putString("placementId", placementId);
        params.putInt("position", position);
        params.putString("viewType", viewType);
        params.putString("adType", adType);
        params.put("revenue", revenue);
        params.put("ecpm", ecpm);
        params.putString("uuid", uuid);
        params.putString("chnName", chnName);
        // The key is written "channelID" with capitals, unlike the parameter name.
        params.putString("channelID", channelId);
        params.putString("mediaId", mediaId);
        params.putString("docid", docid);
        params.putString("adTitle", adTitle);
        params.putString("adBody", adBody);
        params.putString("advertiser", advertiser);
        // A null extra adds nothing; otherwise its entries are put after the fixed fields.
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                params.putString(e.getKey(), e.getValue());
            }
        }
        return params;
    }
}
