/*
 * Holds a queue of NativeAdData ads for one ad unit and refills it by posting a NovaRefillTask to
 * the main thread. pollAd serves and counts ads and, with preload set, starts a refill when the
 * queue drains and the served count is under limit. onTimeout is the common end of a timed-out or
 * failed load.
 */
package com.renteto.ad;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import unnamed.AppExecutors2;
import unnamed.NativeAdData;
import unnamed.NovaRefillTask;

public class NovaController {

    public AdManagerListener listener;
    public String adUnitId;
    public int limit;
    public int timeoutMs;
    public int servedCount = 0;
    public boolean loading = false;
    public long lastRequestTime = 0;
    public Queue<NativeAdData> queue = new LinkedList<>();
    public Handler handler;
    public Runnable timeoutTask;

    public NovaController(String adUnitId, int s2s, float minPrice, int adType, int limit, int timeout) {
        this.handler = new Handler(Looper.getMainLooper());
        // A method reference to onTimeout kept as one runnable object, so handler.removeCallbacks
        // can find and cancel it.
        this.timeoutTask = this::onTimeout;

        this.adUnitId = adUnitId;
        this.limit = limit;
        this.timeoutMs = timeout;
    }

    public NativeAdData pollAd(boolean preload, final Map<String, Object> customData) {

        if (AdManager.isExpired(lastRequestTime)) {
            this.queue.clear();
            return null;
        }

        NativeAdData ad = queue.poll();
        if (ad != null) {
            servedCount++;
            // A limit of zero or less means no cap; with limit 2, the second served ad stops
            // further preloads.
            if (queue.isEmpty() && (limit <= 0 || servedCount < limit) && preload) {
                synchronized (NovaController.this) {
                    if (loading) return ad;
                    loading = true;
                }

                AppExecutors2.mainHandler.post(new NovaRefillTask(this, customData));
            }
        }

        return ad;
    }

    /**
     * Cancels the pending timeout, reports onAdFilled with the tag nb and frees the loading slot.
     * NovaControllerListener.onError also ends here.
     */
    public final void onTimeout() {
        handler.removeCallbacks(timeoutTask);
        if (listener != null) listener.onAdFilled(adUnitId, "nb");
        synchronized (NovaController.this) {
            loading = false;
        }
    }
}
