/*
 * Buffers Facebook native ads for one placement, fetched in batches through a NativeAdsManager
 * that calls back into this controller. onAdsLoaded moves up to batchSize ads from the manager
 * into the queue. pollAd serves them and posts a FacebookRefillTask to the main thread when a poll
 * empties the queue. Both callbacks clear the loading flag.
 */
package com.renteto.ad;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.FacebookRefillTask;
import unnamed.AppExecutors2;

public class FacebookAdsController implements NativeAdsManager.Listener {

    public AdManagerListener listener;

    public String placementId;
    public NativeAdsManager adsManager;
    /**
     * Ads per batch, taken from the constructor's type argument; the same value is passed to the
     * manager as its request count.
     */
    public int batchSize;
    public Queue<NativeAd> queue = new LinkedList<>();
    public long lastRequestTime = 0;
    public boolean loading = false;

    public FacebookAdsController(
            Context context, String placementId, int type, float mMinPrice, int adType) {
        this.placementId = placementId;
        this.batchSize = type;
        adsManager = new NativeAdsManager(context, placementId, type);
        adsManager.setListener(this);
    }

    public NativeAd pollAd() {

        if (AdManager.isExpired(lastRequestTime)) {
            this.queue.clear();
            return null;
        }

        NativeAd ad = queue.poll();
        if (this.queue.size() == 0 && ad != null) {
            AppExecutors2.mainHandler.post(new FacebookRefillTask(this));
        }
        return ad;
    }

    @Override
    public void onAdError(AdError adError) {
        if (adError != null && adError.getErrorCode() != 1001) {
            adError.getErrorCode();
        }

        // Every error, whatever its code, ends the same way: onAdFilled with the facebook tag and
        // the loading flag cleared.
        if (listener != null) listener.onAdFilled(placementId, "facebook");
        synchronized (FacebookAdsController.this) {
            loading = false;
        }
    }

    @Override
    public void onAdsLoaded() {
        NativeAd ad;

        // When the manager reports not loaded, nothing is queued and no listener call is made, but
        // loading is still cleared below.
        if (adsManager.isLoaded()) {
            for (int i = 0; i < this.batchSize; ++i) {
                ad = adsManager.nextNativeAd();
                // A null ad means the manager ran out before batchSize, so the loop stops early.
                if (ad == null) break;
                queue.offer(ad);
            }
            if (listener != null) listener.onAdFailed(placementId, "facebook");
        }
        synchronized (FacebookAdsController.this) {
            loading = false;
        }
    }
}
