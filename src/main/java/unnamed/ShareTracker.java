/*
 * Logs share events through ActionLogger: the first track records which destination was picked,
 * and the second records the send result and share url, then tells every registered ShareListener.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.renteto.data.ShareData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the destination picked for a share and the share's outcome, and tells the listeners of
 * the outcome.
 */
public final class ShareTracker {
    public static final ShareTracker INSTANCE = new ShareTracker();

    /**
     * A copy-on-write list, so listeners can be added or removed while track is iterating, without
     * a ConcurrentModificationException.
     */
    public static final List<ShareListener> listeners = new CopyOnWriteArrayList<>();

    public static void track(ShareData shareData, ShareTarget target) {
        JsonObject event = ParticleAppUtils.buildShareParams(shareData);
        event.addProperty("destination", target.key);
        ActionLogger.track(TrackingEvent.SHARE_DESTINATION, event, true);
    }

    public static void track(ShareData shareData, ShareTarget target, String result, String shareUrl) {
        JsonObject event = ParticleAppUtils.buildShareParams(shareData);
        event.addProperty("destination", target.key);
        event.addProperty("success", result);
        event.addProperty("share_url", shareUrl);
        ActionLogger.track(TrackingEvent.SHARE_SEND_RESULT, event, true);
        for (ShareListener listener : listeners) {
            // Null share data still reaches the listeners, with purpose and doc id passed as null.
            listener.onShareSendResult(shareData == null ? null : shareData.purpose, target,
                    shareData == null ? null : shareData.docid, result, shareUrl);
        }
    }
}
