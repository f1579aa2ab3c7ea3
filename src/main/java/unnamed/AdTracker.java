/*
 * Sends ad events to Analytics instead of the offline report log that AdReporter uses.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/** Sends ad events to the analytics service. */
public class AdTracker {
    public static void trackEvent(String name, JSONObject params, boolean sendNow) {
        Analytics.logEvent(name, params, sendNow);
    }

    public static void trackAdShow(String placementId, int position, String viewType, String adType, float revenue,
                                   double ecpm, String chnName, String channelId, String docid, String adTitle,
                                   Map<String, String> extra) {
        // Reuses AdReporter.build with uuid, mediaId, adBody and advertiser left null, and does
        // not ask to send at once.
        Analytics.logEvent("ad_show", AdReporter.build(placementId, position, viewType, adType, revenue, ecpm, null,
                chnName, channelId, null, docid, adTitle, null, null, extra).json, false);
    }
}
