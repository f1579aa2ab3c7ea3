/*
 * Runs an Amazon APS bid for one banner or medium-rectangle slot. When the bid's price beats
 * minPrice, it renders the bid through a Google Ad Manager view whose request carries that bid.
 * requestBids sends the bid and, on a winning price, calls requestAd, whose view listener queues
 * the loaded view with its price and tracking id. pollAd hands out queued views wrapped as
 * AdManager.NBAd and starts a rebid when the queue empties. With requestOnly true, the main-thread
 * price and success tasks and the onAdFilled call are skipped.
 */
package com.renteto.ad;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;

import unnamed.ApsLoadSuccessTask;
import com.renteto.ParticleApplication;
import unnamed.JsonUtils;
import unnamed.PriceCallbackTask;
import unnamed.AppState;
import unnamed.AppExecutors2;

public class ApsController extends AdListener {

    public AdManagerListener listener;
    public String adUnitId;
    /**
     * Taken from the s2s constructor argument. A bid must be strictly above it to render, so an
     * equal price is dropped.
     */
    public float minPrice;
    public int adType;
    public String publisherId;

    /**
     * Set at each requestBids, so expiry counts from the bid, not from its render.
     */
    public long lastRequestTime = 0;
    public Queue<ApsNBAd> queue = new LinkedList<>();
    /**
     * This class only clears it, through clearLoading, on each path where a bid or render ends:
     * bid failure, low price, render failure and render success.
     */
    public boolean loading = false;

    public ApsController(String adUnitId, int type, float s2s, int adType, String publisherId) {
        this.adUnitId = adUnitId;
        this.minPrice = s2s;
        this.adType = adType;
        this.publisherId = publisherId;
    }

    /**
     * Returns null and empties the queue once the last request has expired. Otherwise it polls one
     * ad, and if that empties the queue it calls requestBids(true) on the calling thread. The
     * returned NBAd carries only the view and tracking id, not the price.
     */
    public AdManager.NBAd pollAd() {
        if (AdManager.isExpired(lastRequestTime)) {
            this.queue.clear();
            return null;
        }

        ApsNBAd apsNBAd = this.queue.poll();
        AdManagerAdView adView = apsNBAd != null ? apsNBAd.view : null;
        if (this.queue.size() == 0 && adView != null) {
            requestBids(true);
        }

        return apsNBAd != null ? new AdManager.NBAd(adView, apsNBAd.trackingId) : null;
    }

    public final void requestBids(final boolean requestOnly) {
        lastRequestTime = System.currentTimeMillis();
        // Initialises the Amazon SDK registration on demand, before any bid is sent.
        if (!AdRegistration.isInitialized()) {
            PreloadAds.initAdRegistration();
        }

        DTBAdRequest loader = new DTBAdRequest();
        final DTBAdSize size;
        // adType 5 bids on 300x250 and every other type on 320x50, the same split requestAd uses
        // for the view size.
        if (adType == 5) {
            size = new DTBAdSize(300, 250, this.publisherId);
        } else {
            size = new DTBAdSize(320, 50, this.publisherId);
        }

        final JSONObject pubSettings = new JSONObject();
        String privacySettings;
        {
            if (ParticleApplication.instance.hasCcpa) {
                if (AppState.sharingFilterEnabled) {
                    privacySettings = "1YY";
                } else {
                    privacySettings = "1YN";
                }
            } else {
                privacySettings = "1--";
            }
        }
        JsonUtils.putString(pubSettings, "aps_privacy", privacySettings);
        size.setPubSettings(pubSettings);
        loader.setSizes(size);
        loader.loadAd(new DTBAdCallback() {

            @Override
            public void onFailure(AdError adError) {
                clearLoading(ApsController.this);
            }

            @Override
            public void onSuccess(final DTBAdResponse dtbAdResponse) {
                // Looks up this size's price point in ApsPricePoint. An unknown point yields 0,
                // which fails against any minPrice of zero or more.
                final double price = ApsPricePoint.getPrice(dtbAdResponse.getPricePoints(size));
                if (price > minPrice) {
                    if (!requestOnly) {
                        // The price task is posted before the render starts, so the winning price
                        // is reported even if the view later fails to load.
                        AppExecutors2.mainHandler.post(new PriceCallbackTask(ApsController.this, price));
                    }

                    ApsController.this.requestAd(requestOnly, dtbAdResponse, price);
                } else {
                    clearLoading(ApsController.this);
                }
            }
        });
    }

    /**
     * Builds a new view for each winning bid. DTBAdUtil turns the APS response into the Ad Manager
     * request, which is how the bid reaches the ad server.
     */
    public void requestAd(final boolean requestOnly, final DTBAdResponse resp, final double price) {
        final AdManagerAdView adView = new AdManagerAdView(ParticleApplication.instance);
        if (adType == 5) {
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSizes(AdSize.BANNER);
        }

        adView.setAdUnitId(adUnitId);
        final AdManagerAdRequest request =
                DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(resp).build();
        adView.setAdListener(new AdListener() {

            // One tracking id per rendered view, stored in the queued ApsNBAd and posted when the
            // ad is opened.
            String trackingId = AdSDKUtil.generateUuid();

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                clearLoading(ApsController.this);
                if (listener != null && !requestOnly) {
                    listener.onAdFilled(adUnitId, "aps");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The view is queued only after it has loaded, together with the price its bid won
                // at.
                queue.offer(new ApsNBAd(adView, price, trackingId));
                clearLoading(ApsController.this);
                if (!requestOnly) AppExecutors2.mainHandler.post(new ApsLoadSuccessTask(ApsController.this));
            }

            @Override
            public void onAdOpened() {
                AdSDKUtil.postAdTask(this.trackingId);
            }

            @Override
            public void onAdClicked() {}
        });
        adView.loadAd(request);
    }

    /**
     * Clears the flag while holding the controller's own monitor, so the write is seen by any
     * thread that reads loading under that lock.
     */
    public static void clearLoading(ApsController adMgr) {
        synchronized (adMgr) {
            adMgr.loading = false;
        }
    }

    /**
     * One rendered APS ad in the queue: the loaded view, its bid price and its tracking id.
     */
    public class ApsNBAd {
        public AdManagerAdView view;
        public double price;
        public final String trackingId;

        public ApsNBAd(AdManagerAdView view, double price, String trackingId) {
            this.view = view;
            this.price = price;
            this.trackingId = trackingId;
        }
    }
}
