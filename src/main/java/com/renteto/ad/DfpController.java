/*
 * Loads Google Ad Manager banner views for one ad unit and keeps the loaded views in a queue for
 * pollAd. requestAd claims the loading flag, calls loadAd and schedules the shared timeout
 * runnable. The view's listener then queues the view, cancels the timeout and clears the flag, or
 * on failure calls onLoadFailed. When a poll empties the queue, pollAd calls loadAd directly,
 * without touching the loading flag or scheduling a timeout.
 */
package com.renteto.ad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.renteto.ParticleApplication;
import unnamed.DfpTimeoutTask;
import unnamed.AppState;

public class DfpController extends AdListener {

    public AdManagerListener listener;
    public String adUnitId;
    public int adType;
    public int timeoutMs;

    public Queue<AdManager.NBAd> queue = new ConcurrentLinkedQueue<>();
    /**
     * Guarded by the controller's monitor; set by requestAd and cleared by both load outcomes.
     */
    public boolean loading = false;
    public long lastRequestTime = 0L;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One runnable shared by every load, so removeCallbacks cancels whichever timeout is pending
     * for this controller.
     */
    public Runnable timeoutTask = new DfpTimeoutTask(this);

    public DfpController(String adUnitId, int type, float minPrice, int adType, int timeoutMs) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.timeoutMs = timeoutMs;
    }

    /**
     * Returns null and clears the queue when the last request has expired. The refill runs on the
     * calling thread and passes customData to its targeting.
     */
    public AdManager.NBAd pollAd(final Map<String, Object> customData) {

        if (AdManager.isExpired(lastRequestTime)) {
            this.queue.clear();
            return null;
        }

        AdManager.NBAd ad = queue.poll();
        if (this.queue.size() == 0 && ad != null) {
            this.loadAd(customData);
        }
        return ad;
    }

    /**
     * Records the request time, creates a new view with a fresh tracking id and sends one request.
     */
    public final void loadAd(Map<String, Object> customData) {
        lastRequestTime = System.currentTimeMillis();

        final AdManagerAdView adView = new AdManagerAdView(ParticleApplication.instance);

        // Screen width in dp, truncated to an int; for example, 1080 pixels at density 2.625 gives
        // 411.
        int adWidth =
                (int)
                        (ParticleApplication.instance.getResources().getDisplayMetrics().widthPixels
                                / ParticleApplication.instance.getResources().getDisplayMetrics().density);

        if (adType == 5) {
            // medium-rectangle slot is 30dp narrower than the screen
            adWidth -= 30;
            // With 411 dp this offers an inline adaptive size at 381 dp plus the fixed 300x250
            // medium rectangle.
            adView.setAdSizes(
                    AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                            ParticleApplication.instance, adWidth),
                    AdSize.MEDIUM_RECTANGLE);
        } else {
            // Other ad types offer an anchored adaptive banner at the full width plus the fixed
            // 320x50 banner.
            adView.setAdSizes(
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            ParticleApplication.instance, adWidth),
                    AdSize.BANNER);
        }

        adView.setAdUnitId(adUnitId);

        final String trackingId = AdSDKUtil.generateUuid();
        adView.setAdListener(
                new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        onLoadFailed();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        handler.removeCallbacks(timeoutTask);
                        // The queued NBAd holds the loaded view itself, which is what pollAd later
                        // returns.
                        queue.offer(new AdManager.NBAd(adView, trackingId));
                        // Success is signalled through onAdFailed with the tag dfp, the same call
                        // requestAd makes when an ad is already queued.
                        if (listener != null) listener.onAdFailed(adUnitId, "dfp");
                        synchronized (DfpController.this) {
                            loading = false;
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        AdSDKUtil.postAdTask(trackingId);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });
        AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
        AdSDKUtil.addTargeting(requestBuilder, customData);
        if (AppState.sharingFilterEnabled) {
            // restricted data processing
            Bundle bundle = new Bundle();
            bundle.putInt("rdp", 1);
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        adView.loadAd(requestBuilder.build());
    }

    /**
     * Always returns true, whether an ad is queued, a load is running or a new load was started.
     */
    public boolean requestAd(final Map customData) {

        // Check if an Ad already exist
        if (AdManager.isExpired(lastRequestTime)) {
            this.queue.clear();
        }

        if (this.queue.size() > 0) {
            if (listener != null) listener.onAdFailed(adUnitId, "dfp");
            return true;
        }

        synchronized (DfpController.this) {
            if (loading) return true;
            this.loading = true;
        }

        loadAd(customData);
        // Scheduled after loadAd returns, and only for a positive timeoutMs.
        if (timeoutMs > 0) handler.postDelayed(timeoutTask, timeoutMs);
        return true;
    }

    /**
     * Shared failure path: it cancels the pending timeout, reports through onAdFilled and frees
     * the loading slot, so the next requestAd can load.
     */
    public final void onLoadFailed() {
        handler.removeCallbacks(timeoutTask);
        if (listener != null) listener.onAdFilled(adUnitId, "dfp");
        synchronized (DfpController.this) {
            loading = false;
        }
    }
}
