/*
 * Keeps a queue of AdMob native ads for one ad unit and refills it through AdLoader requests
 * posted to the main thread. requestAd starts a load when the queue is empty and no load is
 * running. pollAd hands out queued ads and, when asked to preload, starts the next load once the
 * queue drains. The loading flag is checked and set under the controller's monitor, so one load
 * runs at a time. The inner AdMobAdListener queues the loaded ad, cancels its own timeout
 * runnable, calls the AdManagerListener and clears the flag. servedCount measured against limit
 * stops further loads.
 */
package com.renteto.ad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.Map;
import java.util.Queue;

import unnamed.AdmobTimeoutTask;
import com.renteto.ParticleApplication;
import unnamed.AppExecutors2;
import unnamed.AppState;

public class AdmobController {

    public AdManagerListener listener;
    /**
     * Filled by AdMobAdListener.onNativeAdLoaded and drained by pollAd. It is cleared whenever
     * AdManager.isExpired reports lastRequestTime as expired.
     */
    public Queue<AdManager.NBAd> queue = new ConcurrentLinkedQueue<>();
    /**
     * Set when a caller claims the single load slot and cleared when that load's listener reports
     * success or failure. It is read and written inside synchronized(AdmobController.this) blocks.
     */
    public boolean loading = false;
    /**
     * Zero until the first load. It is set inside the posted runnable when the load actually
     * starts, not when the slot is claimed, and the expiry checks compare against it.
     */
    public long lastRequestTime = 0;
    public String adUnitId;
    /**
     * Number of served ads after which no more loads start; zero or negative means no cap.
     */
    public int limit;
    public int timeoutMs;
    /**
     * Incremented once for each ad pollAd hands out and never reset in this class.
     */
    public int servedCount = 0;
    public final Handler handler;

    public AdmobController(String adUnitId, int type, float s2s, int adType, int limit, int timeout) {
        // Main-looper handler, so per-load timeout runnables are scheduled and cancelled on the
        // main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.adUnitId = adUnitId;
        this.limit = limit;
        this.timeoutMs = timeout;
    }

    /**
     * Returns the next queued ad, or null. If the last request has expired, it empties the queue
     * and returns null, so stale ads are not served. With preload true, a poll that empties the
     * queue starts one refill unless the cap is hit. For example, with limit 3 the third served ad
     * makes servedCount 3, and no refill starts.
     */
    public AdManager.NBAd pollAd(boolean preload, final Map<String, Object> customData) {
        if (AdManager.isExpired(lastRequestTime)) {
            this.queue.clear();
            return null;
        }

        AdManager.NBAd ad = this.queue.poll();
        if (ad != null) {
            this.servedCount++;
            if (this.queue.isEmpty() && (limit <= 0 || servedCount < limit) && preload) {
                synchronized (AdmobController.this) {
                    // Another load is already in flight, so the ad is returned without starting a
                    // second one.
                    if (loading) return ad;
                    this.loading = true;
                }

                // The loading flag is already set before posting, so a second poll before this
                // runnable runs does not queue another load.
                AppExecutors2.mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // A fresh listener for each load, each with its own tracking id and
                        // timeout runnable.
                        AdMobAdListener listener = new AdMobAdListener();

                        lastRequestTime = System.currentTimeMillis();
                        NativeAdOptions.Builder builder1 = new NativeAdOptions.Builder();
                        AdLoader adloader =
                                new AdLoader.Builder(ParticleApplication.instance, adUnitId)
                                        .forNativeAd(listener)
                                        .withAdListener(listener)
                                        .withNativeAdOptions(builder1.build())
                                        .build();

                        AdManagerAdRequest.Builder requestBuilder =
                                new AdManagerAdRequest.Builder();
                        AdSDKUtil.addTargeting(requestBuilder, customData);
                        if (AppState.sharingFilterEnabled) {
                            // restricted data processing
                            Bundle bundle = new Bundle();
                            bundle.putInt("rdp", 1);
                            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                        }
                        adloader.loadAd(requestBuilder.build());
                        // The timeout is scheduled after loadAd and only for a positive timeoutMs.
                        // The listener removes it when the load ends.
                        if (timeoutMs > 0)
                            handler.postDelayed(listener.timeoutTask, timeoutMs);
                    }
                });
            }
        }

        return ad;
    }

    /**
     * Returns true when an ad is queued, a load is in flight or a new load was started, and false
     * only when the served cap is reached. A queued ad is signalled through onAdFailed and the cap
     * through onAdFilled, the same calls the listener makes on a loaded and a failed load. Unlike
     * pollAd, an expired queue is cleared and the method goes on to load afresh.
     */
    public boolean requestAd(final Map customData) {
        if (AdManager.isExpired(lastRequestTime)) {
            this.queue.clear();
        }

        if (this.queue.size() > 0) {
            if (listener != null) listener.onAdFailed(adUnitId, "admob");
            return true;
        }

        if (this.limit > 0 && this.servedCount >= this.limit) {
            if (listener != null) listener.onAdFilled(adUnitId, "admob");
            return false;
        }

        synchronized (AdmobController.this) {
            // Claims the load slot; a concurrent caller that sees loading set returns true without
            // loading.
            if (loading) return true;
            this.loading = true;
        }

        AppExecutors2.mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AdMobAdListener listener = new AdMobAdListener();
                lastRequestTime = System.currentTimeMillis();
                NativeAdOptions.Builder builder1 = new NativeAdOptions.Builder();
                AdLoader adloader =
                        new AdLoader.Builder(ParticleApplication.instance, adUnitId)
                                .forNativeAd(listener)
                                .withAdListener(listener)
                                .withNativeAdOptions(builder1.build())
                                .build();

                AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();

                AdSDKUtil.addTargeting(requestBuilder, customData);
                if (AppState.sharingFilterEnabled) {
                    // restricted data processing
                    Bundle bundle = new Bundle();
                    bundle.putInt("rdp", 1);
                    requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                }
                adloader.loadAd(requestBuilder.build());
                if (timeoutMs > 0)
                    handler.postDelayed(listener.timeoutTask, timeoutMs);
            }
        });

        return true;
    }

    /**
     * Handles both the native-ad callback and the general ad events for one AdLoader request. It
     * reaches the controller's queue, handler, listener and loading flag as an inner class.
     */
    public class AdMobAdListener extends AdListener implements NativeAd.OnNativeAdLoadedListener {

        public final Runnable timeoutTask = new AdmobTimeoutTask(this);
        public final String trackingId;

        public AdMobAdListener() {
            super();
            // One tracking id per load; it goes into the queued NBAd and is posted when the ad is
            // opened.
            trackingId = AdSDKUtil.generateUuid();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            super.onAdFailedToLoad(error);
            // The timeout is removed before the flag is cleared, so it does not fire later for a
            // load that already ended.
            handler.removeCallbacks(timeoutTask);
            if (listener != null) listener.onAdFilled(adUnitId, "admob");
            synchronized (AdmobController.this) {
                loading = false;
            }
        }

        @Override
        public void onNativeAdLoaded(NativeAd ad) {
            // The ad is queued before the listener call and the flag reset, so a listener reacting
            // to onAdFailed can already poll it.
            queue.offer(new AdManager.NBAd(ad, trackingId));
            handler.removeCallbacks(timeoutTask);
            if (listener != null) listener.onAdFailed(adUnitId, "admob");
            synchronized (AdmobController.this) {
                loading = false;
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            AdSDKUtil.postAdTask(this.trackingId);
        }
    }
}
