/*
 * Holds process-wide static state for the splash interstitial and decides, as each placement's
 * load result arrives, whether to show it. adManagerListener passes fill and failure callbacks to
 * onPlacementResult with the time since sdkStartTimeMs. For splashAdCard's placements, a late
 * result is reported as a timeout and the listener is detached. A timely result shows the next
 * waterfall entry once the configured interval since the last splash show has passed, and reports
 * that show. The shown entry and its ecpm are kept in pendingEntry and pendingEcpm so
 * onAdShownById can report the impression.
 */
package com.renteto.ad;

import android.app.Activity;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.facebook.ads.InterstitialAd;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AppForegroundTracker;
import org.json.JSONObject;
import unnamed.AdReporter;
import unnamed.AdTracker;
import unnamed.AdViewHolder;
import com.renteto.ParticleApplication;
import unnamed.AppState;
import unnamed.PushLaunchHolder;
import unnamed.EventParams;
import unnamed.JsonUtils;
import unnamed.AppSettingsManager;

public class PreloadAds {

    public static AtomicBoolean isLoading = new AtomicBoolean(false);
    public static Map<String, Object> adObjectsByPlacement = new HashMap();
    public static EventParams analyticsParams = new EventParams();
    public static long lastLoadTimeMs = 0;
    public static boolean hasPreloaded = false;
    public static JSONObject adConfig;
    /**
     * Card whose placements are awaited; onPlacementResult removes each placement as its result is
     * handled.
     */
    public static AdListCard splashAdCard;
    public static AdListCard shownCard;
    public static boolean splashEnabled = false;
    public static double pendingEcpm;
    public static WaterfallEntryImpl pendingEntry;
    public static String lastAdType;
    public static String lastAdSource;
    public static String lastAdTitle;
    public static String lastAdBody;
    public static String lastAdAdvertiser;
    public static String lastAdChannel;
    public static Map<String, Integer> placementCounts = new HashMap<>();
    public static Map<String, Integer> placementRetries = new HashMap<>();
    public static Map<String, Integer> placementFailures = new HashMap<>();
    public static UUID sessionUuid = UUID.randomUUID();
    public static UUID launchUuid = UUID.randomUUID();
    public static UUID pageUuid = UUID.randomUUID();
    public static AdViewHolder adViewHolder = null;
    public static String lastAdDocId;
    public static String lastAdCtype;
    public static boolean splashReady = false;
    public static String lastSplashPlacement;
    public static String lastSplashUuid;
    public static boolean splashReadyFlag;
    public static long appInstallTimeCache = -1;
    public static boolean adDisabled = false;
    public static Map<String, Double> bidPrices;
    public static long splashStartMs = 0;
    public static long sdkStartTimeMs = System.currentTimeMillis();
    /**
     * Copied into the splash card as the start point for the latency reported at show time.
     */
    public static long visibleStartMs = -1;

    /**
     * Returns the install time from memory, else from AdSettings, else records the current time. A
     * value of -1, both as the field's start value and as the storage default, means not yet
     * known, so the stored value is written once and then reused.
     */
    public static long getAppInstallTime() {
        if (appInstallTimeCache >= 0) {
            return appInstallTimeCache;
        }
        appInstallTimeCache = AdSettings.getLongWithDefault("appInstallTime", -1);
        if (appInstallTimeCache < 0) {
            appInstallTimeCache = System.currentTimeMillis();
            AdSettings.putLong2("appInstallTime", appInstallTimeCache);
        }
        return appInstallTimeCache;
    }

    public static final AdManagerListener adManagerListener = new AdManagerListener() {
        @Override
        public void onAdFilled(String placement, String source) {
            // Elapsed time is counted from when sdkStartTimeMs was set at class initialisation,
            // not from this placement's request.
            long time = System.currentTimeMillis() - sdkStartTimeMs;
            onPlacementResult(this, placement, time, false);
        }

        @Override
        public void onAdFailed(String placement, String source) {
            long time = System.currentTimeMillis() - sdkStartTimeMs;
            onPlacementResult(this, placement, time, true);
        }

        @Override
        public void onAdShownById(String placement) {
            // Reports an impression only for the entry last shown by onPlacementResult, using its
            // CPM in dollars and the ecpm saved with it.
            if (pendingEntry != null && pendingEntry.shownPlacement != null && pendingEntry.shownPlacement.equals(placement)) {
                float revenueValue = pendingEntry.getCpmDollars();
                double price = pendingEcpm;
                String viewType = shownCard.uuid;
                AdReporter.reportImpression(pendingEntry.placementId, 0, "interstitial", pendingEntry.adSourceType, revenueValue, price, viewType, null, null, null, null, null, null, null);
            }
        }

        @Override
        public boolean canLoadAds() {
            return false;
        }
    };

    /**
     * Results for placements not listed in splashAdCard are ignored.
     */
    public static void onPlacementResult(AdManagerListener listener, String placement, long time, boolean failed) {
        if (splashAdCard != null && splashAdCard.placements.contains(placement)) {
            // The timeout is in seconds and time is in milliseconds. With a timeout of 5, a result
            // after 5000 ms is reported as a timeout, and detaching the listener means later
            // results are not seen.
            if (time > AdSDKUtil.getInterstitialTimeout() * 1000){
                AdReporter.reportTimeout(time, "ad result");
                AdManager.getInstance().removeListener(listener);
                resetShowingFlag();
            } else {
                if (splashAdCard != null) {
                    splashAdCard.adCardVisibleStartMs = visibleStartMs;
                    long lastShowTime = AdSettings.getLong("ad_splash_screen_last_show_time");
                    long interval = splashAdCard.interval;
                    long currentTime = System.currentTimeMillis();
                    // Elapsed whole seconds since the last splash show. A gap of 90000 ms gives
                    // 90, which beats an interval of 60; an exact 60 would not, because the test
                    // is strict.
                    long timeElapsed = (currentTime - lastShowTime) / 1000;
                    // Show the full screen ad only once the configured interval has passed
                    if (timeElapsed > interval) {
                        String cardName = splashAdCard.name;
                        String debugId = splashAdCard.uuid;
                        // With no next waterfall entry, nothing is shown or reported, but the
                        // placement is still removed below.
                        WaterfallEntryImpl entry = AdManager.getInstance().nextWaterfallEntry(cardName, true);
                        if (entry != null) {
                            double ecpm = 0;
                            // Takes the ecpm of the card ad whose placement matches the entry. If
                            // several match, the last one wins; if none match, the price stays 0.
                            for (NativeAdCard ad : splashAdCard.ads) {
                                if (ad.placementId.equals(entry.placementId)) {
                                    ecpm = ad.ecpm;
                                }
                            }
                            double finalPrice = ecpm;
                            // Saved before showing so onAdShownById can match the shown callback
                            // to this entry and price.
                            shownCard = splashAdCard;
                            pendingEntry = entry;
                            pendingEcpm = finalPrice;
                            AdManager manager = AdManager.getInstance();
                            WeakReference<Activity> activityRef = new WeakReference<>(AppForegroundTracker.Holder.INSTANCE.getCurrentActivity());
                            Activity currentActivity = activityRef == null ? null : activityRef.get();
                            Object adObject = entry.adObject;
                            // Facebook interstitials show without an Activity. Google
                            // interstitials need the current foreground Activity and are skipped
                            // when there is none, though the show is still reported below.
                            if (adObject instanceof InterstitialAd) {
                                ((InterstitialAd) adObject).show();
                            } else if (adObject instanceof com.google.android.gms.ads.interstitial.InterstitialAd
                                    && currentActivity != null) {
                                ((com.google.android.gms.ads.interstitial.InterstitialAd) adObject).show(currentActivity);
                            }
                            Map<String, String> extra = new HashMap<>();
                            extra.put("currentTime", String.valueOf(currentTime));
                            extra.put("lastShowTime", String.valueOf(lastShowTime));
                            extra.put("timeElapsed", String.valueOf(timeElapsed));
                            extra.put("interval", String.valueOf(splashAdCard.interval));
                            extra.put("currentActivity", currentActivity != null ? currentActivity.getClass().getSimpleName() : "");
                            extra.put("latency", String.valueOf(System.currentTimeMillis() - splashAdCard.adCardVisibleStartMs));
                            // A new JSON object is built for each show and stored in the shared
                            // AdReporter.eventJson for the "show_full_screen_ads" event.
                            AdReporter.eventJson = new JSONObject();
                            JsonUtils.putString(AdReporter.eventJson, "placement_id", entry.placementId);
                            JsonUtils.putString(AdReporter.eventJson, "viewType", "interstitial");
                            JsonUtils.putString(AdReporter.eventJson, "docid", null);
                            JsonUtils.putString(AdReporter.eventJson, "uid", String.valueOf(AppSettingsManager.getInstance().getConfigStore().userId));
                            boolean isPushBack = PushLaunchHolder.getInstance().pushLaunch != null;
                            // Each put is wrapped on its own, so a failure on one field does not
                            // drop the other fields or the event.
                            try {
                                AdReporter.eventJson.put("ispushback", isPushBack);
                            } catch (Exception ignored) {}
                            try {
                                AdReporter.eventJson.put("sessionID", AppState.sessionStart);
                            } catch (Exception ignored) {}
                            JsonUtils.putString(AdReporter.eventJson, "ctype", entry.adSourceType);
                            try {
                                AdReporter.eventJson.put("dtype", 0);
                            } catch (Exception ignored) {}
                            AdTracker.trackEvent("show_full_screen_ads", AdReporter.eventJson, false);
                            AdTracker.trackAdShow(entry.placementId, 0, "interstitial", entry.adSourceType, entry.getCpmDollars(), finalPrice, null, null, null, null, extra);
                            AdReporter.reportShow(entry.placementId, 0, "interstitial", entry.adSourceType, entry.getCpmDollars(), finalPrice, debugId, null, null, null, null, null, null, null, extra);
                            // Stores this show time for the next interval check, then removes the
                            // card's waterfall from AdManager.
                            AdSettings.putLong2("ad_splash_screen_last_show_time", currentTime);
                            manager.removeWaterfall(cardName);
                        }
                    }
                }
                // Marks this placement's result as handled; the timeout branch leaves it listed.
                splashAdCard.placements.remove(placement);
            }

            // With waitInSplash set, the flag is cleared as soon as the last pending placement
            // fills.
            if (splashAdCard.waitInSplash && !failed && splashAdCard.placements.isEmpty()) {
                resetShowingFlag();
            }

            // Once every listed placement has been handled, AdManager.initialized is cleared
            // whatever the outcome.
            if (splashAdCard.placements.isEmpty()) {
                AdManager.getInstance().initialized = false;
            }
        }
    }

    public static void resetShowingFlag() {
        AdManager.getInstance().initialized = false;
    }

    /**
     * Registers with Amazon ads using the application instance, allows MRAID versions 1.0 to 3.0
     * under a custom policy, and turns on geolocation.
     */
    public static void initAdRegistration() {
        AdRegistration.getInstance("YOUR_AMAZON_APP_KEY", ParticleApplication.instance);
        AdRegistration.setMRAIDSupportedVersions(new String[] {"1.0", "2.0", "3.0"});
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        AdRegistration.useGeoLocation(true);
    }

}
