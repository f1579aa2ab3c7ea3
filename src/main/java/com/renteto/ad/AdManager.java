/*
 * Loads native and banner ads from Facebook, Nova ("nb"), AdMob, DFP, APS and Prebid sources,
 * either directly through per-placement controllers or through a bidding waterfall run as a
 * Facebook bidding-kit Auction. A bidding request builds a Waterfall of priced entries, starts an
 * Auction and stamps loadTimes. enqueueAd appends filled ads to adQueues, and resolveAuction or
 * nextWaterfallEntry later pick the first entry whose queue holds an ad. Bidding requests made
 * before setBidderToken supplies a token wait in pendingAds. Listener callbacks and listener-set
 * changes are posted to AppExecutors2.mainHandler instead of running inline.
 */
package com.renteto.ad;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.NativeAd;
import com.facebook.biddingkit.auction.Auction;
import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.AddListenerTask;
import unnamed.AdFailedTask;
import unnamed.AdFilledTask;
import unnamed.AdShownTask;
import unnamed.AdViewRequest;
import com.renteto.ParticleApplication;
import unnamed.AuctionCallback;
import unnamed.AuctionTimeoutTask;
import unnamed.BannerAdUnit;
import unnamed.BiddingTimeoutTask;
import unnamed.BoundedHashMap;
import unnamed.ClassUtil;
import unnamed.FacebookRefillTask;
import unnamed.JsonUtils;
import unnamed.AppExecutors2;
import unnamed.NativeAdData;
import unnamed.NativeAdUnit;
import unnamed.NovaAdLoader;
import unnamed.NovaBidListener;
import unnamed.NovaRefillTask;
import unnamed.NovaRequest;
import unnamed.OmPreconditions;
import unnamed.PrebidAdListener;
import unnamed.PrebidAdUnit;
import unnamed.PrebidBidRequest;
import unnamed.PrebidLog;
import unnamed.PrebidRequestManager;
import unnamed.PrebidSdk;
import unnamed.PrebidServerHost;
import unnamed.PrebidSize;
import unnamed.RemoveListenerTask;
import unnamed.RewardedAdUnit;
import unnamed.StringUtils;
import unnamed.StateUtil;
import unnamed.AppState;
import unnamed.VideoAdUnit;

/**
 * Process-wide singleton holding every controller, cache, queue and waterfall. None of its maps is
 * synchronized. The only locking in this class is on individual controllers, around their loading
 * flag.
 */
public class AdManager implements AdManagerListener {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    public static volatile AdManager instance;
    /**
     * addListener and removeListener never touch this set directly; each posts a task carrying the
     * listener to mainHandler.
     */
    public HashSet<AdManagerListener> listeners = new HashSet<>();
    public boolean initialized = false;
    /**
     * Stays null until setBidderToken runs. While it is null, loadAuctionAds and requestBidding
     * park their requests in pendingAds instead of starting an auction.
     */
    public String bidderToken;

    /**
     * Facebook, Nova and APS controllers are keyed by the bare placement id. AdMob and DFP
     * controllers are keyed by buildCacheKey(placementId, targeting), so one ad unit with two
     * targeting sets gets two separate controllers.
     */
    public HashMap<String, FacebookAdsController> facebookControllers = new HashMap<>();
    public HashMap<String, NovaController> novaControllers = new HashMap<>();
    public HashMap<String, AdmobController> admobControllers = new HashMap<>();
    public HashMap<String, DfpController> dfpControllers = new HashMap<>();
    public HashMap<String, ApsController> apsControllers = new HashMap<>();

    /**
     * Read with a default of 1 when a placement has no entry. For Facebook the value is reapplied
     * to the controller's batchSize on every load; for the other sources it is used only when the
     * controller is constructed.
     */
    public HashMap<String, Integer> facebookPriorities = new HashMap<>();
    public HashMap<String, Integer> novaPriorities = new HashMap<>();
    public HashMap<String, Integer> admobPriorities = new HashMap<>();
    public HashMap<String, Integer> dfpPriorities = new HashMap<>();
    public HashMap<String, Integer> apsPriorities = new HashMap<>();

    /**
     * Per-source caches of ads already handed out by fetchAd. The outer key is the source
     * placement id; the inner key is the hash of the caller's placementId. A repeated fetch for
     * the same slot therefore returns the same ad instead of polling a new one.
     */
    public final HashMap<String, HashMap<Integer, NativeAd>> facebookAdCache = new HashMap<>();
    public final HashMap<String, HashMap<Integer, NativeAdData>> novaAdCache = new HashMap<>();
    public final HashMap<String, HashMap<Integer, NBAd>> admobAdCache = new HashMap<>();
    public final HashMap<String, HashMap<Integer, NBAd>> dfpAdCache = new HashMap<>();
    public final HashMap<String, HashMap<Integer, NBAd>> apsAdCache = new HashMap<>();

    public final HashMap<String, NBAd> bidCache = new HashMap<>();

    /**
     * waterfalls, auctions and loadTimes share one key per auction. Whenever a waterfall is
     * present its loadTimes entry must also exist, because nextWaterfallEntry and resolveAuction
     * unbox that value without a null check.
     */
    public HashMap<String, Waterfall> waterfalls = new HashMap<>();
    public HashMap<String, Auction> auctions = new HashMap<>();
    public HashMap<String, Long> loadTimes = new HashMap<>();

    /**
     * Requests queued while bidderToken is null; setBidderToken replays them in order and then
     * empties the list.
     */
    public List<PendingAds> pendingAds = new LinkedList<>();

    /**
     * FIFO queues of filled ads, keyed by the key passed to enqueueAd. peekAd reads the head of a
     * queue and pollAd removes it.
     */
    public HashMap<String, Queue<NBAd>> adQueues = new HashMap<>();

    /**
     * Double-checked locking: the unlocked null test keeps later calls lock-free, and the second
     * test inside the lock stops two racing first callers from each building an instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private AdManager() {
        new WeakHashMap<>();
    }

    /**
     * Expiry window is 30 * 60 * 1000 = 1,800,000 ms. A timestamp from 31 minutes ago gives a
     * difference of 1,860,000, which is larger, so the result is true. Exactly 30 minutes is not
     * yet expired.
     */
    public static boolean isExpired(long ts) {
        long diff = System.currentTimeMillis() - ts;
        return diff > 30 * 60L * 1000L;
    }

    /**
     * A null listener is ignored. Otherwise the removal is deferred to the main thread, so the
     * listener can still receive callbacks that were posted before this call.
     */
    public void removeListener(final AdManagerListener aal) {
        if (aal == null) return;

        AppExecutors2.mainHandler.post(new RemoveListenerTask(this, aal));
    }

    /**
     * Called after a non-Facebook entry wins an auction, so the losing Facebook bid is not left
     * queued. Only the first Facebook entry in waterfall order is affected, and its queue is
     * looked up by entry.placementId.
     */
    public final void clearFacebookQueue(WaterfallImpl waterfall) {
        for (WaterfallEntryImpl entry : (Iterable<WaterfallEntryImpl>) (Iterable) waterfall.entries()) {
            if ("facebook".equals(entry.adSourceType)) {
                // drop the queued bids of the first Facebook entry
                adQueues.remove(entry.placementId);
                break;
            }
        }
    }

    /**
     * Settles a bid: every entry in cacheKey's waterfall whose placementId matches is disabled,
     * including duplicates. A disabled entry no longer makes resolveAuction or nextWaterfallEntry
     * wait for it. The entries are disabled even when ad is null, so a failed load also stops the
     * wait.
     */
    public void enqueueAd(String cacheKey, String bidPlacementId, Object ad, float cpmCents, String keyToUse, String displayPlacement) {
        if (waterfalls != null && waterfalls.get(cacheKey) != null) {
            Waterfall waterfall = waterfalls.get(cacheKey);
            for (WaterfallEntryImpl entry : (Iterable<WaterfallEntryImpl>) (Iterable) waterfall.entries()) {
                if (entry.placementId.equals(bidPlacementId)) {
                    entry.enabled = false;
                }
            }
        }
        // Only a real ad is queued, and its queue under keyToUse is created on first use. The put
        // runs every time, which also stores a newly created queue.
        if (ad != null) {
            Queue<NBAd> adQueue = adQueues.get(keyToUse);
            if (adQueue == null) {
                adQueue = new LinkedList<>();
            }
            NBAd nbAd = new NBAd();
            nbAd.ad = ad;
            nbAd.price = cpmCents;
            nbAd.displayPlacement = displayPlacement;
            adQueue.offer(nbAd);
            adQueues.put(keyToUse, adQueue);
        }
    }

    /**
     * Builds a one-bidder auction and records both the auction and the waterfall under cacheKey
     * before the auction starts. floorPriceCents and bidCard are handed to the callbacks, not
     * checked here.
     */
    public final void startAuction(
            final Context context,
            Waterfall waterfall, Bidder facebook,
            NativeAdCard bidCard,
            final String cacheKey,
            final float floorPriceCents) {
        Auction auction = new Auction.Builder().addBidder(facebook).build();
        auctions.put(cacheKey, auction);
        // With no bidder there is nothing to wait for. Freezing the waterfall lets
        // nextWaterfallEntry and resolveAuction walk it right away instead of holding back for the
        // 2000 ms window.
        if (facebook == null) {
            // No bidder to wait for, so the waterfall is final.
            ((WaterfallImpl) waterfall).frozen = true;
            waterfalls.put(cacheKey, waterfall);
        } else {
            waterfalls.put(cacheKey, waterfall);
            // The 2000 ms timeout matches the delayAllowed window in nextWaterfallEntry and
            // resolveAuction, so both give up waiting for the bidder at about the same time the
            // timeout task fires.
            AppExecutors2.mainHandler.postDelayed(new AuctionTimeoutTask(
                    this, cacheKey, bidCard), 2000L);
            auction.startAuction(waterfall, new AuctionCallback(
                    this, cacheKey, floorPriceCents, context, bidCard));
        }
    }

    /**
     * Each listener callback is reposted to mainHandler, so whatever thread a controller reports
     * on, the task handling it runs on the main thread.
     */
    @Override
    public void onAdFilled(String cacheKey, String displayPlacement) {
        AppExecutors2.mainHandler.post(new AdFilledTask(this, cacheKey, displayPlacement));
    }

    @Override
    public void onAdShownById(String placementId) {
        AppExecutors2.mainHandler.post(new AdShownTask(this, placementId));
    }

    @Override
    public void onAdFailed(String cacheKey, String displayPlacement) {
        AppExecutors2.mainHandler.post(new AdFailedTask(this, cacheKey, displayPlacement));
    }

    /**
     * loadAds and loadAuctionAds return without loading when a listener answers true. Answering
     * false means this instance never blocks a load when it is itself the listener.
     */
    @Override
    public boolean canLoadAds() {
        return false;
    }

    public void addListener(final AdManagerListener aal) {
        if (aal == null) return;

        AppExecutors2.mainHandler.post(new AddListenerTask(this, aal));
    }

    /**
     * Removes only the waterfall. The auction and load time stay, which is why requestBidding
     * drops the auction itself after an expiry.
     */
    public void removeWaterfall(String slotKey) {
        if (waterfalls == null || waterfalls.get(slotKey) == null) return;
        waterfalls.remove(slotKey);
    }

    /**
     * Returns the ad a slot should show for this card. An ad already given to the same slot (by
     * placementId hash) is returned again; otherwise one is polled from the source controller and
     * cached for the slot. adCard.adType must be non-null, since a Java switch on a null String
     * throws. An unknown type, or a source with no controller yet, gives null.
     */
    public NBAd fetchAd(NativeAdCard adCard, String placementId, boolean keepInCache) {

        String adType = adCard.adType;
        switch (adType) {
            case "nb": {
                String bidPlacementId = adCard.placementId;
                Map<String, Object> extraParams = adCard.adLoadExtraParams;

                // A null caller placementId maps to slot key 0, so all such calls share one cached
                // ad per source placement.
                int hashcode = 0;
                if (placementId != null) {
                    hashcode = placementId.hashCode();
                }

                if (novaControllers.containsKey(bidPlacementId)) {
                    NovaController novaController = novaControllers.get(bidPlacementId);

                    // The inner cache is reused when it exists. When it does not, a new map
                    // bounded at 5 is created only if the poll returned an ad, so an empty poll
                    // leaves no cache behind.
                    if (novaAdCache.containsKey(bidPlacementId)) {
                        HashMap<Integer, NativeAdData> adCache = novaAdCache.get(bidPlacementId);
                        if (adCache.containsKey(hashcode)) {
                            return new NBAd(adCache.get(hashcode));
                        }
                        // we only get the ad if it hasn't been loaded in the current session.
                        NativeAdData nativeAd = novaController.pollAd(keepInCache, extraParams);
                        if (nativeAd != null) {
                            adCache.put(hashcode, nativeAd);
                            novaAdCache.put(bidPlacementId, adCache);
                        }
                        // Nova and Facebook wrap the polled ad in a new NBAd even when it is null.
                        // Callers therefore get a non-null NBAd whose ad field can be null, while
                        // the admob, dfp and aps cases return null directly.
                        return new NBAd(nativeAd);
                    } else {
                        NativeAdData nativeAd = novaController.pollAd(keepInCache, extraParams);
                        if (nativeAd != null) {
                            HashMap<Integer, NativeAdData> adCache = new BoundedHashMap<>(5);
                            adCache.put(hashcode, nativeAd);
                            novaAdCache.put(bidPlacementId, adCache);
                        }
                        return new NBAd(nativeAd);
                    }
                }
                // The break leaves the switch, so a missing controller falls through to the final
                // return null.
                break;
            }
            case "facebook": {
                String fbPlacementId = adCard.placementId;
                if (facebookControllers.containsKey(fbPlacementId)) {
                    int hashcode = 0;
                    if (placementId != null) {
                        hashcode = placementId.hashCode();
                    }

                    FacebookAdsController fbController = facebookControllers.get(fbPlacementId);
                    if (facebookAdCache.containsKey(fbPlacementId)) {
                        HashMap<Integer, NativeAd> adCache = facebookAdCache.get(fbPlacementId);
                        if (adCache.containsKey(hashcode)) {
                            return new NBAd(adCache.get(hashcode));
                        }

                        // we only get the ad if it hasn't been loaded in the current session.
                        NativeAd nativeAd = fbController.pollAd();
                        if (nativeAd != null) {
                            adCache.put(hashcode, nativeAd);
                            facebookAdCache.put(fbPlacementId, adCache);
                        }
                        return new NBAd(nativeAd);

                    } else {
                        NativeAd nativeAd = fbController.pollAd();
                        if (nativeAd != null) {
                            HashMap<Integer, NativeAd> adCache = new BoundedHashMap<>(5);
                            adCache.put(hashcode, nativeAd);
                            facebookAdCache.put(fbPlacementId, adCache);
                        }
                        return new NBAd(nativeAd);
                    }
                }
                break;
            }
            case "admob": {
                String admobPlacementId = adCard.placementId;
                Map<String, Object> adLoadExtraParams = adCard.customTargetingParams;
                // The controller is found by targeting-specific cacheTag, but the slot cache is
                // keyed by the bare placement id. Ads from different targeting variants of one
                // unit therefore share a slot cache.
                String cacheTag = buildCacheKey(admobPlacementId, adLoadExtraParams);
                if (admobControllers.containsKey(cacheTag)) {
                    int hashcode = 0;
                    if (placementId != null) {
                        hashcode = placementId.hashCode();
                    }

                    AdmobController admobController = admobControllers.get(cacheTag);
                    if (admobAdCache.containsKey(admobPlacementId)) {
                        HashMap<Integer, NBAd> adCache = admobAdCache.get(admobPlacementId);
                        if (adCache.containsKey(hashcode)) {
                            return adCache.get(hashcode);
                        }
                        // we only get the ad if it hasn't been loaded in the current session.
                        NBAd nativeAd = admobController.pollAd(keepInCache, adLoadExtraParams);
                        if (nativeAd != null) {
                            adCache.put(hashcode, nativeAd);
                            admobAdCache.put(admobPlacementId, adCache);
                        }
                        return nativeAd;
                    } else {
                        NBAd nativeAd = admobController.pollAd(keepInCache, adLoadExtraParams);
                        if (nativeAd != null) {
                            HashMap<Integer, NBAd> adCache = new BoundedHashMap<>(5);
                            adCache.put(hashcode, nativeAd);
                            admobAdCache.put(admobPlacementId, adCache);
                        }
                        return nativeAd;
                    }
                }
                break;
            }
            case "dfp": {
                String dfpPlacementId = adCard.placementId;
                Map<String, Object> adLoadExtraParams = adCard.customTargetingParams;
                String cacheTag = buildCacheKey(dfpPlacementId, adLoadExtraParams);
                if (dfpControllers.containsKey(cacheTag)) {
                    int hashcode = 0;
                    if (placementId != null) {
                        hashcode = placementId.hashCode();
                    }

                    DfpController dfpController = dfpControllers.get(cacheTag);
                    if (dfpAdCache.containsKey(dfpPlacementId)) {
                        HashMap<Integer, NBAd> adCache = dfpAdCache.get(dfpPlacementId);
                        if (adCache.containsKey(hashcode)) {
                            return adCache.get(hashcode);
                        }

                        // we only get the ad if it hasn't been loaded in the current session.
                        NBAd nativeAd = dfpController.pollAd(adLoadExtraParams);
                        if (nativeAd != null) {
                            adCache.put(hashcode, nativeAd);
                            dfpAdCache.put(dfpPlacementId, adCache);
                        }
                        return nativeAd;

                    } else {
                        NBAd nativeAd = dfpController.pollAd(adLoadExtraParams);
                        if (nativeAd != null) {
                            HashMap<Integer, NBAd> adCache = new BoundedHashMap<>(5);
                            adCache.put(hashcode, nativeAd);
                            dfpAdCache.put(dfpPlacementId, adCache);
                        }
                        return nativeAd;
                    }
                }
                break;
            }
            case "aps": {
                String apsPlacementId = adCard.placementId;

                if (apsControllers.containsKey(apsPlacementId)) {
                    int hashCode = 0;
                    if (placementId != null) {
                        hashCode = placementId.hashCode();
                    }

                    ApsController apsController = apsControllers.get(apsPlacementId);
                    if (apsAdCache.containsKey(apsPlacementId)) {
                        HashMap<Integer, NBAd> adCache = apsAdCache.get(apsPlacementId);
                        if (adCache.containsKey(hashCode)) {
                            return adCache.get(hashCode);
                        }

                        // we only get the ad if it hasn't been loaded in the current session.
                        NBAd nativeAd = apsController.pollAd();
                        if (nativeAd != null) {
                            adCache.put(hashCode, nativeAd);
                            apsAdCache.put(apsPlacementId, adCache);
                        }
                        return nativeAd;

                    } else {
                        NBAd nativeAd = apsController.pollAd();
                        if (nativeAd != null) {
                            HashMap<Integer, NBAd> adCache = new BoundedHashMap<>(5);
                            adCache.put(hashCode, nativeAd);
                            apsAdCache.put(apsPlacementId, adCache);
                        }
                        return nativeAd;
                    }
                }
                break;
            }
        }

        return null;
    }

    /**
     * Maps a list display type to a bid format: 0 gives interstitial, 1 and 2 give native, and 3
     * gives a 320x50 banner. Any other value gives null, which is passed on to
     * FacebookBidder.Builder as is.
     */
    public final FacebookAdBidFormat toFacebookFormat(int displayType) {
        switch (displayType) {
            case 0:
                return FacebookAdBidFormat.INTERSTITIAL;
            case 1:
            case 2:
                return FacebookAdBidFormat.NATIVE;
            case 3:
                return FacebookAdBidFormat.BANNER_320_50;
        }

        return null;
    }

    /**
     * Example: placement "p1" with a targeting key "k" gives "p1_k". With an empty or missing
     * targeting key the bare placement id is used, so untargeted requests share the plain-id
     * controller.
     */
    public final String buildCacheKey(String placementId, Map<String, Object> customTargetingParams) {
        final String targetingKey = AdSDKUtil.buildTargetingKey(customTargetingParams);

        if (!TextUtils.isEmpty(targetingKey)) {
            return StringUtils.concatTriple(placementId, "_", targetingKey);
        } else {
            return placementId;
        }
    }

    /**
     * Wrapper pairing a source ad object with its bid price and the placement it was filled for.
     * loadAuctionAds multiplies price by 100, the same as adCard.price, when it builds a waterfall
     * entry.
     */
    public static class NBAd {
        public float price;
        public Object ad;
        public String displayPlacement;

        public NBAd(Object ad, String displayPlacement) {
            this.ad = ad;
            this.displayPlacement = displayPlacement;
        }

        public NBAd() {
        }

        public NBAd(Object ad) {
            this.ad = ad;
        }
    }

    /**
     * Fetches the Facebook bidder token off the main thread in doInBackground. onPostExecute then
     * runs on the UI thread, where setBidderToken releases any pending bidding requests.
     */
    public class BidTokenTask extends AsyncTask<Void, Void, BidTokenTask.Tokens> {
        public Tokens fetchTokens() {
            String bidderToken = BidderTokenProvider.getBidderToken(ParticleApplication.instance);
            return new Tokens(null, bidderToken);
        }

        @Override
        public Tokens doInBackground(Void... params) {
            return fetchTokens();
        }

        @Override
        public void onPostExecute(BidTokenTask.Tokens output) {
            setBidderToken(output.bidderToken);
        }

        /**
         * Carries the fetched token from doInBackground to onPostExecute; only bidderToken is
         * read.
         */
        public class Tokens {
            public String auctionId = null;
            public String bidderToken;

            public Tokens(String auctionId, String bidderToken) {
                this.bidderToken = bidderToken;
            }
        }
    }

    /**
     * Returns the waterfall entry that should be shown for cacheKey, or null. With skipAuction,
     * null is returned while an unfrozen waterfall is under 2000 ms old, and the walk stops at the
     * first entry still enabled, since that bid is unsettled. Otherwise the first entry holding an
     * ad, or whose queue yields one, wins.
     */
    public WaterfallEntryImpl nextWaterfallEntry(String cacheKey, boolean skipAuction) {
        WaterfallImpl waterfall = (WaterfallImpl)waterfalls.get(cacheKey);
        if (waterfall != null) {
            boolean auctionDone = true;
            long delayAllowed = 2000L;
            long delta = System.currentTimeMillis() - loadTimes.get(cacheKey);
            // Example: loaded 1500 ms ago and not frozen with skipAuction true, so 1500 < 2000 and
            // the result is null. At 2100 ms the walk runs. Without skipAuction the walk always
            // runs.
            if (skipAuction && (!waterfall.frozen && delta < delayAllowed)) {
                auctionDone = false;
            }
            if (auctionDone) {
                for (WaterfallEntryImpl entry : (Iterable<WaterfallEntryImpl>) (Iterable) waterfalls.get(cacheKey).entries()) {
                    if (entry.enabled && skipAuction) {
                        break;
                    }
                    // An entry already given an ad by an earlier call is returned again without
                    // polling, so repeated calls keep the same winner.
                    if (entry.adObject != null) {
                        return entry;
                    }
                    // The ad is polled, not peeked, so it leaves its queue. Its ad object and
                    // shown placement are recorded on the entry so the next call returns this
                    // entry directly.
                    NBAd nbAd = pollAd(entry.getDisplayPlacement());
                    if (nbAd != null) {
                        entry.adObject = nbAd.ad;
                        entry.shownPlacement = nbAd.displayPlacement;
                        Auction auction = auctions.get(cacheKey);
                        if (auction != null) {
                            auction.notifyDisplayWinner(entry);
                            // A non-Facebook winner clears the Facebook bid queue after the winner
                            // is reported. A Facebook winner keeps its queue.
                            if (!"facebook".equals(entry.adSourceType)) {
                                clearFacebookQueue(waterfall);
                            }
                        }
                        return entry;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Despite the name, this reports whether the controller is currently loading. The flag is read
     * under the controller's lock because loaders set it inside synchronized blocks. Only "nb" and
     * "admob" cards can answer true; admob finds its controller by targeting cache key.
     */
    public boolean isReady(NativeAdCard adCard) {
        if (adCard.adType.equals("nb")) {
            NovaController controller = novaControllers.get(adCard.placementId);
            if (controller != null) {
                boolean loading;
                synchronized (controller) {
                    loading = controller.loading;
                }
                return loading;
            }
            return false;
        }
        if (adCard.adType.equals("admob")) {
            AdmobController controller = admobControllers.get(
                    buildCacheKey(adCard.placementId, adCard.customTargetingParams));
            if (controller != null) {
                boolean loading;
                synchronized (controller) {
                    loading = controller.loading;
                }
                return loading;
            }
            return false;
        }
        return false;
    }

    /**
     * Picks the winning ad card for an AdListCard by walking its waterfall in order. It sets
     * card.filledAdCard, card's winning price and card.shouldPrefetch, then drops the auction and
     * waterfall. The early returns for a pending bidder skip that cleanup, so the same waterfall
     * can be resolved again on a later call.
     */
    public boolean resolveAuction(AdListCard card, boolean needBidder, int adCardIdx, String slotName, String cardId, String docId) {
        boolean found = false;
        String cacheKey = card.getAuctionCacheKey();
        WaterfallImpl waterfall = (WaterfallImpl) waterfalls.get(cacheKey);
        boolean shouldPrefetch = false;
        if (waterfall != null) {
            long delayAllowed = 2000L;
            long delta = System.currentTimeMillis() - loadTimes.get(cacheKey);
            // Same 2000 ms wait rule as nextWaterfallEntry: with needBidder, a waterfall that is
            // not frozen and less than 2 s old is not resolved yet.
            if (needBidder && (!waterfall.frozen && delta < delayAllowed)) {
                return false;
            }
            for (WaterfallEntryImpl entry : (Iterable<WaterfallEntryImpl>) (Iterable) waterfall.entries()) {
                // a pending bid blocks the waterfall until the auction is decided
                if (entry.enabled && needBidder && (!card.newIsWinnerDecided || !found)) {
                    return false;
                }
                // Peeked rather than polled, so the winning ad stays queued for whoever displays
                // it.
                NBAd nbAd = peekAd(entry.getDisplayPlacement());
                if (nbAd != null) {
                    NativeAdCard adCard = null;
                    // The waterfall entry is matched back to the list's ad card by placement id;
                    // the first match is used.
                    for (NativeAdCard ac : card.ads) {
                        if (ac != null && TextUtils.equals(ac.placementId, entry.placementId)) {
                            adCard = ac;
                            break;
                        }
                    }
                    if (adCard != null) {
                        shouldPrefetch = true;
                        // An ad that would repeat an impression is polled out of its queue and
                        // discarded. The loop goes on, so a lower entry can still win.
                        if (AdSDKUtil.isDuplicateImpression(
                                card, adCard, nbAd.ad, nbAd.price, adCardIdx, slotName, cardId, docId)) {
                            pollAd(entry.getDisplayPlacement());
                        } else if (!found) {
                            found = true;
                            adCard.price = nbAd.price;
                            card.filledAdCard = adCard;
                            Auction auction = auctions.get(cacheKey);
                            if (auction != null) {
                                auction.notifyDisplayWinner(entry);
                                if (!"facebook".equals(entry.adSourceType)) {
                                    clearFacebookQueue(waterfall);
                                }
                            }
                        }
                    }
                }
            }
            card.shouldPrefetch = shouldPrefetch;
        }

        // clean up the waterfall and auction even when no winner was found
        auctions.remove(cacheKey);
        // loadTimes keeps its entry for this key; only the auction and waterfall go.
        waterfalls.remove(cacheKey);
        return found;
    }

    /**
     * Auction flow keyed by adListCard.name, unlike requestBidding, which keys by
     * getAuctionCacheKey. A live waterfall is reused. Otherwise, if the bidder token is ready, a
     * waterfall is built from the cards and the auction started; if not, the request is parked.
     * Non-bidding lists go straight to loadNonBiddingAds.
     */
    public void loadAuctionAds(Context context, AdListCard adListCard, AdManagerListener aal) {
        if (adListCard == null || adListCard.ads == null || adListCard.ads.size() == 0) {
            return;
        }
        // A listener answering true to canLoadAds stops the load before anything is registered or
        // requested.
        if (aal != null && aal.canLoadAds()) {
            return;
        }

        if (adListCard.bidding) {
            // A waterfall older than 30 minutes is dropped so a fresh auction is built below.
            if (loadTimes.get(adListCard.name) != null && isExpired(loadTimes.get(adListCard.name))) {
                removeWaterfall(adListCard.name);
            }
            WaterfallImpl waterfall = (WaterfallImpl) waterfalls.get(adListCard.name);
            // While a waterfall is still live, no new requests are made. The listener is
            // registered, and every card that already has a queued ad gets onAdFailed posted with
            // its placement id and ad type.
            if (waterfall != null) {
                addListener(aal);
                for (NativeAdCard adCard : adListCard.ads) {
                    NBAd ad = peekAd(adCard.getCacheKey());
                    if (ad != null) {
                        onAdFailed(adCard.placementId, adCard.adType);
                    }
                }
                return;
            }
            // Without a bidder token the Facebook bidder cannot be built, so the request is stored
            // and replayed by setBidderToken.
            if (bidderToken == null && adListCard.bidding) {
                PendingAds pendingAd = new PendingAds();
                pendingAd.adListCard = adListCard;
                pendingAd.context = context;
                pendingAd.listener = aal;
                pendingAds.add(pendingAd);
            } else {
                // floorPriceCents starts at -1, meaning unset. It stays -1 when the list has no
                // cards outside Facebook, and startAuction receives that value.
                Bidder facebook = null;
                waterfall = new WaterfallImpl();
                NativeAdCard bidCard = null;
                float floorPriceCents = -1;
                String cacheKey = adListCard.name;

                addListener(aal);

                for (NativeAdCard adCard : adListCard.ads) {
                    // A card whose queue already holds an ad gets a disabled entry priced from the
                    // queued ad, so the auction does not wait for it, and no new request is made
                    // for it.
                    NBAd ad = peekAd(adCard.getCacheKey());
                    if (ad != null) {
                        WaterfallEntryImpl entry = new WaterfallEntryImpl(
                                null, ad.price * 100, adCard.adType,
                                adCard.placementId, adCard.adType, adCard.impression, adCard.getCacheKey());
                        entry.enabled = false;
                        waterfall.sortedEntries.add(entry);
                        onAdFailed(adCard.placementId, adCard.adType);
                    } else if (adCard.adType.equals("facebook")) {
                        if (adListCard.bidding) {
                            FacebookBidder.Builder builder = new FacebookBidder.Builder(
                                    ParticleApplication.instance.getString(R.string.facebook_app_id),
                                    adCard.placementId,
                                    toFacebookFormat(adListCard.dtype), bidderToken);
                            builder.setTestMode(false);
                            facebook = builder.build();
                            bidCard = adCard;
                        } else {
                            // The non-bidding Facebook path prefetches directly and adds a normal
                            // enabled entry at the card's own price.
                            OmPreconditions.prefetchFacebookAd(context, adCard, null, cacheKey);
                            WaterfallEntryImpl entry = new WaterfallEntryImpl(
                                    null, adCard.price * 100, adCard.adType,
                                    adCard.placementId, adCard.adType, adCard.impression, adCard.getCacheKey());
                            waterfall.sortedEntries.add(entry);
                        }
                    } else {
                        // the floor is the lowest price among the non-bidding cards
                        if (floorPriceCents == -1 || adCard.price < floorPriceCents) {
                            // Example: non-Facebook card prices 2.5, 1.0 and 3.0 give a floor of
                            // 1.0. The first card replaces -1, and each later card replaces the
                            // floor only if it is lower.
                            floorPriceCents = adCard.price;
                        }
                        // Labelled so the Prebid fallbacks can leave the whole switch. break
                        // loadByType exits only the switch, so the card still gets its waterfall
                        // entry below.
                        loadByType:
                        switch (adCard.adType) {
                            case "admob":
                            case "dfp":
                                OmPreconditions.prefetchAdmobAd(adCard, cacheKey, adListCard.contentUrl);
                                break;
                            case "aps":
                                fetchApsPrice(context, adCard, cacheKey, adCard.floor, adListCard.newUpdateApsPrice);
                                break;
                            case "prebid":
                                String contentUrl = adListCard.contentUrl;
                                // Prebid is handled only for displayType 3, as a 320x50 Ad Manager
                                // banner. Other display types make no request but still get an
                                // entry.
                                if (adCard.displayType == 3) {
                                    AdManagerAdView adView = new AdManagerAdView(context);
                                    adView.setAdUnitId(adCard.placementId);
                                    adView.setAdSizes(AdSize.BANNER);
                                    AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
                                    AdSDKUtil.addTargeting(requestBuilder, null);
                                    if (!TextUtils.isEmpty(contentUrl)) {
                                        // A content URL longer than 512 characters is left off the
                                        // request rather than cut short.
                                        if (contentUrl.length() <= 512) {
                                            requestBuilder.setContentUrl(contentUrl);
                                        }
                                    }
                                    AdManagerAdRequest request = requestBuilder.build();
                                    String requestId = UUID.randomUUID().toString();
                                    adView.setAdListener(new PrebidAdListener(adCard, cacheKey, adView, requestId));

                                    PrebidAdUnit adUnit = new PrebidAdUnit(adCard.configId, 320, 50);

                                    AdViewRequest adViewRequest = new AdViewRequest(adView, request);

                                    // Each failed Prebid precondition falls back to loading the
                                    // plain Ad Manager request on the view, so the slot is still
                                    // requested without header bidding: an empty account id, an
                                    // empty config id, or a custom server host with no URL.
                                    if (TextUtils.isEmpty(PrebidSdk.accountId)) {
                                        PrebidLog.log("Empty account id.");
                                        adViewRequest.view.loadAd(adViewRequest.request);
                                    } else if (TextUtils.isEmpty(adUnit.configId)) {
                                        PrebidLog.log("Empty config id.");
                                        adViewRequest.view.loadAd(adViewRequest.request);
                                    } else if (!PrebidSdk.serverHost.equals(PrebidServerHost.CUSTOM) || !TextUtils.isEmpty(PrebidSdk.serverHost.customHost)) {

                                        HashSet<PrebidSize> sizes;
                                        // For ad type 1, any size with a negative width or height
                                        // falls back to the plain request and ends this card's
                                        // handling.
                                        if (adUnit.adType == 1) {
                                            sizes = adUnit.sizes;
                                            for (PrebidSize size : sizes) {
                                                if (size.width < 0 || size.height < 0) {
                                                    adViewRequest.view.loadAd(adViewRequest.request);
                                                    break loadByType;
                                                }
                                            }
                                        } else if (adUnit.adType == 4) {
                                            RewardedAdUnit rAdUnit = (RewardedAdUnit) (Object) adUnit;
                                            sizes = new HashSet<>(1);
                                            sizes.add(null);
                                            for (PrebidSize size : sizes) {
                                                if (size.width < 0 || size.height < 0) {
                                                    adViewRequest.view.loadAd(adViewRequest.request);
                                                    break loadByType;
                                                }
                                            }
                                        } else {
                                            sizes = null;
                                        }

                                        if ((Object) adUnit instanceof VideoAdUnit) {
                                            VideoAdUnit vAdUnit = (VideoAdUnit) (Object) adUnit;
                                        }

                                        // With no Prebid context the network and request checks
                                        // are skipped, and the else branch loads the plain
                                        // request.
                                        Context appContext = PrebidSdk.getContext();
                                        if (appContext != null) {
                                            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                                            // The 0 compared against is
                                            // PackageManager.PERMISSION_GRANTED. Connectivity is
                                            // checked only when the app holds
                                            // ACCESS_NETWORK_STATE, and a missing or disconnected
                                            // network falls back to the plain request.
                                            if (connectivityManager != null && appContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                                                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                                                if (networkInfo == null || !networkInfo.isConnected()) {
                                                    adViewRequest.view.loadAd(adViewRequest.request);
                                                    break loadByType;
                                                }
                                            }

                                            if ((Object) adUnit instanceof NativeAdUnit) {
                                                NativeAdUnit nAdUnit = (NativeAdUnit) (Object) adUnit;
                                            }

                                            // Prebid handles the request only when this class
                                            // comparison chain sets the flag. Otherwise the view
                                            // loads the request directly.
                                            boolean isCompatibleAdManagerRequest = false;
                                            if (request != null) {
                                                Class<?> className = ClassUtil.loadClass("com.mopub.mobileads.MoPubView");
                                                if (AdManagerAdRequest.class != className) {
                                                    className = ClassUtil.loadClass("com.mopub.mobileads.MoPubInterstitial");
                                                    if (AdManagerAdRequest.class != className) {
                                                        className = ClassUtil.loadClass("com.google.android.gms.ads.doubleclick.PublisherAdRequest");
                                                        if (AdManagerAdRequest.class == className || (Object) AdManagerAdRequest.class == HashMap.class) {
                                                            isCompatibleAdManagerRequest = true;
                                                        }
                                                    } else {
                                                        isCompatibleAdManagerRequest = true;
                                                    }
                                                } else {
                                                    isCompatibleAdManagerRequest = true;
                                                }
                                            }

                                            // The Prebid request manager wraps the Ad Manager
                                            // request and receives the bid parameters built from
                                            // the unit's config id, type, sizes and context data.
                                            if (isCompatibleAdManagerRequest) {
                                                adUnit.requestManager = new PrebidRequestManager(request);
                                                PrebidBidRequest bidRequest = new PrebidBidRequest(adUnit.configId, adUnit.adType, sizes,
                                                        adUnit.contextData, adUnit.contextKeywords, null);

                                                if (StateUtil.isEqual(adUnit.adType, 3)) {
                                                    BannerAdUnit bannerAdUnit = (BannerAdUnit) (Object) adUnit;
                                                }

                                                // turn off auto refresh and restart the manager if it was refreshing
                                                PrebidRequestManager requestManager = adUnit.requestManager;
                                                // Auto refresh is turned off by setting periodMillis
                                                // to 0. If a non-zero period was set and the state
                                                // is not 1, the pending request runnable is
                                                // cancelled and unscheduled, the fetch time is
                                                // reset, and the manager is restarted in state 1.
                                                boolean periodChanged = requestManager.periodMillis != 0;
                                                requestManager.periodMillis = 0;
                                                if (periodChanged && !StateUtil.isEqual(requestManager.state, 1)) {
                                                    requestManager.requestRunnable.cancel();
                                                    requestManager.handler.removeCallbacks(requestManager.requestRunnable);
                                                    requestManager.lastFetchTime = System.currentTimeMillis();
                                                    requestManager.state = 1;
                                                    requestManager.start();
                                                }
                                                // The bid parameters and the listener are attached
                                                // before start, so the manager begins with the
                                                // request and knows where to deliver the result.
                                                PrebidRequestManager bidManager = adUnit.requestManager;
                                                bidManager.requestParams = bidRequest;
                                                bidManager.listener = adViewRequest;

                                                if (TextUtils.isEmpty("PrebidMobile")) {
                                                    Log.isLoggable("PrebidMobile", Log.VERBOSE);
                                                } else {
                                                    Log.isLoggable("PrebidMobile", Log.VERBOSE);
                                                }

                                                adUnit.requestManager.start();

                                            } else {
                                                adViewRequest.view.loadAd(adViewRequest.request);
                                            }
                                        } else {
                                            adViewRequest.view.loadAd(adViewRequest.request);
                                        }
                                    } else {
                                        PrebidLog.log("Empty host url for custom Prebid Server host.");
                                        adViewRequest.view.loadAd(adViewRequest.request);
                                    }
                                }
                                break;
                        }
                        // Every non-Facebook card reaching this point gets an enabled entry priced
                        // at adCard.price * 100, whatever the switch above did.
                        WaterfallEntryImpl entry = new WaterfallEntryImpl(
                                null, adCard.price * 100, adCard.adType,
                                adCard.placementId, adCard.adType, adCard.impression, adCard.getCacheKey());
                        waterfall.sortedEntries.add(entry);
                    }
                }
                // loadTimes is stamped after startAuction. The 2000 ms wait in nextWaterfallEntry
                // and resolveAuction is measured from this moment.
                startAuction(context, waterfall, facebook, bidCard, cacheKey, floorPriceCents);
                loadTimes.put(adListCard.name, System.currentTimeMillis());
                // Only banner lists (dtype 3) schedule a BiddingTimeoutTask, and only for a
                // positive timeout in seconds. For example, timeout 5 posts it after 5000 ms.
                if (adListCard.dtype == 3) {
                    int timeout = adListCard.timeout * 1000;
                    if (timeout > 0) {
                        AppExecutors2.mainHandler.postDelayed(new BiddingTimeoutTask(this), timeout);
                    }
                }

            }
        } else {
            loadNonBiddingAds(context, adListCard, aal);
        }
    }

    /**
     * Bidding flow keyed by getAuctionCacheKey, the key resolveAuction also reads. A live auction
     * only gains the listener. Without a token the request is parked. Otherwise a waterfall is
     * built and the auction started with the bid card's floor.
     */
    public void requestBidding(Context context, AdListCard adListCard, AdManagerListener aal) {
        String cacheKey = adListCard.getAuctionCacheKey();
        // removeWaterfall leaves auctions untouched, so the expired auction for this key is
        // dropped here as well.
        if (loadTimes.get(cacheKey) != null && isExpired(loadTimes.get(cacheKey))) {
            removeWaterfall(cacheKey);
            auctions.remove(cacheKey);
        }
        // An auction still registered for the key means bidding is in progress, so no new requests
        // are made.
        Auction auction = auctions.get(cacheKey);
        if (auction != null) {
            addListener(aal);
            return;
        }
        if (bidderToken == null) {
            PendingAds pendingAd = new PendingAds();
            pendingAd.adListCard = adListCard;
            pendingAd.context = context;
            pendingAd.listener = aal;
            pendingAds.add(pendingAd);
        } else {
            WaterfallImpl waterfall = new WaterfallImpl();
            Bidder facebook = null;
            NativeAdCard bidCard = null;

            addListener(aal);

            // Cards are handled as in loadAuctionAds. A queued ad gives a disabled entry plus
            // onAdFailed, a Facebook card becomes the bidder (the last one wins), and other types
            // are requested and given an enabled entry.
            for (NativeAdCard adCard : adListCard.ads) {
                NBAd ad = peekAd(adCard.getCacheKey());
                if (ad != null) {
                    WaterfallEntryImpl entry = new WaterfallEntryImpl(
                            null, ad.price * 100, adCard.adType,
                            adCard.placementId, adCard.adType, adCard.impression, adCard.getCacheKey());
                    entry.enabled = false;
                    waterfall.sortedEntries.add(entry);
                    onAdFailed(adCard.placementId, adCard.adType);
                } else if (adCard.adType.equals("facebook")) {
                    FacebookBidder.Builder builder = new FacebookBidder.Builder(
                            ParticleApplication.instance.getString(R.string.facebook_app_id),
                            adCard.placementId,
                            toFacebookFormat(adListCard.dtype), bidderToken);
                    builder.setTestMode(false);
                    facebook = builder.build();
                    bidCard = adCard;
                } else {
                    switch (adCard.adType) {
                        case "admob":
                        case "dfp":
                            // A null content URL is passed here, unlike loadAuctionAds, which
                            // passes the list's content URL.
                            OmPreconditions.prefetchAdmobAd(adCard, cacheKey, null);
                            break;
                        case "nb":
                            Application application = ParticleApplication.instance;
                            // Nova bids are requested only for display types 1 and 2, each with a
                            // fresh request id. A card of another display type still gets a
                            // waterfall entry with no request behind it.
                            if (adCard.displayType == 2 || adCard.displayType == 1) {
                                String requestId = UUID.randomUUID().toString();
                                NovaBidListener novaBidListener = new NovaBidListener(requestId, adCard, cacheKey);
                                NovaAdLoader novaAdLoader = new NovaAdLoader(application, adCard.placementId, novaBidListener);
                                NovaRequest.Builder requestBuilder = OmPreconditions.createNovaRequest(requestId);
                                Map<String, Object> extras = adCard.adLoadExtraParams;
                                // The builder's extras are cleared before the card's extras are
                                // copied in, so only this card's parameters go out with the
                                // request.
                                requestBuilder.extras.clear();
                                if (extras != null) {
                                    requestBuilder.extras.putAll(extras);
                                }
                                NovaRequest novaRequest = requestBuilder.build();
                                novaAdLoader.load(novaRequest);
                            }
                            break;
                        case "aps":
                            fetchApsPrice(context, adCard, cacheKey, adCard.floor, adListCard.newUpdateApsPrice);
                            break;
                        // Types outside this switch get no waterfall entry at all, because
                        // continue skips the entry creation below.
                        default:
                            // other ad types are not part of the bidding waterfall
                            continue;
                    }
                    WaterfallEntryImpl entry = new WaterfallEntryImpl(
                            null, adCard.price * 100, adCard.adType,
                            adCard.placementId, adCard.adType, adCard.impression, adCard.getCacheKey());
                    waterfall.sortedEntries.add(entry);
                }
            }
            // The floor is the Facebook bid card's floor, or 0 when there is no bidder. This
            // differs from loadAuctionAds, which uses the lowest non-Facebook price.
            float floorPriceCents = 0;
            if (bidCard != null) {
                floorPriceCents = bidCard.floor;
            }
            startAuction(context, waterfall, facebook, bidCard, cacheKey, floorPriceCents);
            loadTimes.put(cacheKey, System.currentTimeMillis());
        }
    }

    /**
     * Entry point for ordinary slots. It applies the same empty-list and canLoadAds guards as
     * loadAuctionAds, then routes by adListCard.bidding.
     */
    public void loadAds(Context context, AdListCard adListCard, AdManagerListener aal) {
        if (adListCard == null || adListCard.ads == null || adListCard.ads.size() == 0) {
            return;
        }
        if (aal != null && aal.canLoadAds()) {
            return;
        }
        if (adListCard.bidding) {
            requestBidding(context, adListCard, aal);
        } else {
            loadNonBiddingAds(context, adListCard, aal);
        }
    }

    /**
     * Starts direct, non-auction loads for each card by type through the per-source load methods.
     * It returns the placement ids of the cards of recognised types; cards of other types are
     * skipped.
     */
    public final Set<String> loadNonBiddingAds(Context context, AdListCard adListCard, AdManagerListener aal) {
        Set<String> placementIds = new HashSet<>();

        for (NativeAdCard nativeAdCard : adListCard.ads) {

            if (nativeAdCard.adType.equals("facebook")) {
                Context ctx = context.getApplicationContext();
                String placementId = nativeAdCard.placementId;
                float price = nativeAdCard.price;
                int dataType = nativeAdCard.displayType;
                if (placementId != null) {
                    int priority = 1;
                    if (facebookPriorities.containsKey(placementId)) {
                        priority = facebookPriorities.get(placementId);
                    }

                    FacebookAdsController controller;

                    // An existing controller only gets its batch size refreshed from
                    // facebookPriorities. A new controller reports to this manager.
                    if (facebookControllers.containsKey(placementId)) {
                        controller = facebookControllers.get(placementId);
                        controller.batchSize = priority;
                    } else {
                        controller = new FacebookAdsController(ctx, placementId, priority, price, dataType);
                        controller.listener = this;
                        facebookControllers.put(placementId, controller);
                    }

                    addListener(aal);

                    // Clear expired ads
                    if (isExpired(controller.lastRequestTime)) {
                        controller.queue.clear();
                    }

                    // A non-empty queue means an ad is already available, so the listener is
                    // notified at once and no request is made.
                    if (controller.queue.size() > 0) {
                        AdManagerListener listener = controller.listener;
                        if (listener != null) {
                            listener.onAdFailed(controller.placementId, "facebook");
                        }
                    } else {
                        // The loading flag is checked and set under the controller's lock, so at
                        // most one refill task is posted per idle-to-loading change. The task
                        // itself is posted outside the lock.
                        boolean startUpdate = false;

                        synchronized (controller) {
                            if (!controller.loading) {
                                controller.loading = true;
                                startUpdate = true;
                            }
                        }

                        if (startUpdate) {
                            AppExecutors2.mainHandler.post(new FacebookRefillTask(controller));
                        }
                    }
                }
                // Added even when the placement id is null.
                placementIds.add(nativeAdCard.placementId);
            } else if (nativeAdCard.adType.equals("nb")) {
                loadNovaAds(nativeAdCard.placementId, aal, nativeAdCard.price, nativeAdCard.displayType,
                        adListCard.name, nativeAdCard.freq_cap, nativeAdCard.timeout, nativeAdCard.adLoadExtraParams);
                placementIds.add(nativeAdCard.placementId);
            } else if (nativeAdCard.adType.equals("admob")) {
                loadAdmobAds(nativeAdCard.placementId, aal, nativeAdCard.price, nativeAdCard.displayType,
                        adListCard.name, nativeAdCard.freq_cap, nativeAdCard.timeout, nativeAdCard.customTargetingParams);
                placementIds.add(nativeAdCard.placementId);
            } else if (nativeAdCard.adType.equals("dfp")) {
                loadDfpAds(nativeAdCard.placementId, aal, nativeAdCard.price, nativeAdCard.displayType,
                        adListCard.name, nativeAdCard.timeout, nativeAdCard.customTargetingParams);
                placementIds.add(nativeAdCard.placementId);
            } else if (nativeAdCard.adType.equals("aps")) {
                loadApsAds(nativeAdCard.placementId, aal, nativeAdCard.floor, nativeAdCard.displayType, adListCard.name, nativeAdCard.configId);
                placementIds.add(nativeAdCard.placementId);
            }
        }

        return placementIds;
    }

    /**
     * Gets or creates the AdMob controller for this placement and targeting set, registers the
     * listener, and returns the controller's requestAd result. Only a null placement id returns
     * false here.
     */
    public final boolean loadAdmobAds(final String placementId,
                                      AdManagerListener aal,
                                      float priceCpm,
                                      int displayType,
                                      String adListCardName,
                                      int freqCap,
                                      int timeout,
                                      Map<String, Object> adLoadExtraParams) {
        String bidPlacementId = placementId;
        if (bidPlacementId == null) {
            return false;
        }
        int priority = 1;
        if (admobPriorities.containsKey(bidPlacementId)) {
            priority = admobPriorities.get(bidPlacementId);
        }
        // Controllers are looked up and stored under the targeting-specific tag, matching what
        // fetchAd and isReady use.
        String cacheTag = buildCacheKey(bidPlacementId, adLoadExtraParams);
        AdmobController controller;
        if (admobControllers.containsKey(cacheTag)) {
            controller = admobControllers.get(cacheTag);
            Objects.requireNonNull(controller);
        } else {
            controller = new AdmobController(bidPlacementId, priority, priceCpm, displayType, freqCap, timeout);
            controller.listener = this;
            admobControllers.put(cacheTag, controller);
        }

        addListener(aal);

        return controller.requestAd(adLoadExtraParams);
    }

    /**
     * Gets or creates the APS controller, clears ads older than 30 minutes, and starts a bid
     * request when the queue is empty and no load is running. After the null check it always
     * returns true, including when a load is already running.
     */
    public final boolean loadApsAds(final String placementId,
                                    AdManagerListener aal,
                                    float floor,
                                    int displayType,
                                    String adListCardName,
                                    String configId) {
        String bidPlacementId = placementId;
        if (bidPlacementId == null) {
            return false;
        }
        int priority = 1;
        if (apsPriorities.containsKey(bidPlacementId)) {
            priority = apsPriorities.get(bidPlacementId);
        }
        ApsController controller;
        if (apsControllers.containsKey(bidPlacementId)) {
            controller = apsControllers.get(bidPlacementId);
            Objects.requireNonNull(controller);
        } else {
            controller = new ApsController(bidPlacementId, priority, floor, displayType, configId);
            controller.listener = this;
            apsControllers.put(bidPlacementId, controller);
        }

        addListener(aal);

        if (isExpired(controller.lastRequestTime)) {
            controller.queue.clear();
        }
        if (controller.queue.size() > 0) {
            ApsController postedController = controller;
            AppExecutors2.mainHandler.post(() -> Objects.requireNonNull(postedController));
        } else {
            // Check-and-set under the controller's lock stops two callers from both starting
            // requestBids; the bid request is made outside the lock.
            synchronized (controller) {
                if (controller.loading) {
                    return true;
                }
                controller.loading = true;
            }
            controller.requestBids(false);
            return true;
        }
        return true;
    }

    /**
     * Stores the token, then replays each parked request. "article-top" and "article-interstitial"
     * lists go through loadAuctionAds and all others through loadAds. The token is set first, so
     * the replayed calls build auctions instead of parking themselves back onto pendingAds while
     * it is being iterated.
     */
    public final void setBidderToken(String bidTokens) {
        this.bidderToken = bidTokens;
        for (PendingAds pendingAd : pendingAds) {
            String slotName = pendingAd.adListCard.slotName;
            if ("article-top".equals(slotName) || "article-interstitial".equals(slotName)) {
                loadAuctionAds(pendingAd.context, pendingAd.adListCard, pendingAd.listener);
            } else {
                loadAds(pendingAd.context, pendingAd.adListCard, pendingAd.listener);
            }
        }
        // Cleared only after every replay has run.
        pendingAds.clear();
    }


    /**
     * Snapshot of one request parked until a bidder token exists: the context, the list card and
     * its listener.
     */
    public static class PendingAds {
        public Context context;
        public AdListCard adListCard;
        public AdManagerListener listener;

        private PendingAds() {
        }
    }

    /**
     * Returns the head of the queue without removing it, or null when the queue is missing or
     * empty.
     */
    public final NBAd peekAd(String placementId) {
        Queue<NBAd> adQueue = adQueues.get(placementId);
        if (adQueue != null && adQueue.size() > 0) {
            return adQueue.peek();
        }
        return null;
    }

    /**
     * Removes and returns the head of the queue, or null when the queue is missing or empty.
     */
    public final NBAd pollAd(String placementId) {
        Queue<NBAd> adQueue = adQueues.get(placementId);
        if (adQueue != null && adQueue.size() > 0) {
            return adQueue.poll();
        }
        return null;
    }

    /**
     * Same as loadAdmobAds for DFP controllers, keyed by the targeting-specific tag and without a
     * frequency cap. requestAd's result is returned.
     */
    public final boolean loadDfpAds(final String placementId,
                                    AdManagerListener aal,
                                    float priceCpm,
                                    int displayType,
                                    String adListCardName,
                                    int timeout,
                                    Map<String, Object> adLoadExtraParams) {
        String bidPlacementId = placementId;
        if (bidPlacementId == null) {
            return false;
        }
        int priority = 1;
        if (dfpPriorities.containsKey(bidPlacementId)) {
            priority = dfpPriorities.get(bidPlacementId);
        }
        String cacheTag = buildCacheKey(bidPlacementId, adLoadExtraParams);
        DfpController controller;
        if (dfpControllers.containsKey(cacheTag)) {
            controller = dfpControllers.get(cacheTag);
            Objects.requireNonNull(controller);
        } else {
            controller = new DfpController(bidPlacementId, priority, priceCpm, displayType, timeout);
            controller.listener = this;
            dfpControllers.put(cacheTag, controller);
        }

        addListener(aal);

        return controller.requestAd(adLoadExtraParams);
    }

    /**
     * Nova load with three outcomes. An ad already queued reports onAdFailed and returns true. A
     * reached frequency cap reports onAdFilled and returns false. Otherwise a refill is started if
     * none is running, and the method returns true.
     */
    public final boolean loadNovaAds(final String placementId,
                                     AdManagerListener aal,
                                     float priceCpm,
                                     int displayType,
                                     String adListCardName,
                                     int freqCap,
                                     int timeout,
                                     Map<String, Object> adLoadExtraParams) {
        String bidPlacementId = placementId;
        if (bidPlacementId == null) {
            return false;
        }
        int priority = 1;
        if (novaPriorities.containsKey(bidPlacementId)) {
            priority = novaPriorities.get(bidPlacementId);
        }
        NovaController controller;
        if (novaControllers.containsKey(bidPlacementId)) {
            controller = novaControllers.get(bidPlacementId);
            Objects.requireNonNull(controller);
        } else {
            controller = new NovaController(bidPlacementId, priority, priceCpm, displayType, freqCap, timeout);
            controller.listener = this;
            novaControllers.put(bidPlacementId, controller);
        }

        addListener(aal);

        // Ads older than 30 minutes by lastRequestTime are dropped before the queue is checked, so
        // stale ads are never reported as available.
        if (isExpired(controller.lastRequestTime)) {
            controller.queue.clear();
        }
        if (controller.queue.size() > 0) {
            if (controller.listener != null) {
                controller.listener.onAdFailed(controller.adUnitId, "nb");
            }
            return true;
        }

        // Check if reach frequency cap
        if (controller.limit > 0 && controller.servedCount >= controller.limit) {
            // Example: limit 3 with servedCount 3 is capped. A limit of 0 or less means no cap.
            if (controller.listener != null) {
                controller.listener.onAdFilled(controller.adUnitId, "nb");
            }
            return false;
        }

        // Only the caller that flips loading from false to true posts the refill task and arms the
        // timeout; concurrent callers just return true.
        boolean startUpdate = false;
        synchronized (controller) {
            if (!controller.loading) {
                controller.loading = true;
                startUpdate = true;
            }
        }

        if (startUpdate) {
            AppExecutors2.mainHandler.post(new NovaRefillTask(controller, adLoadExtraParams));
            // The timeout task is armed only for a positive timeoutMs, on the controller's own
            // handler.
            if (controller.timeoutMs > 0) {
                controller.handler.postDelayed(controller.timeoutTask, controller.timeoutMs);
            }
        }

        return true;
    }

    /**
     * Fetches an APS bid for banner (displayType 3, 320x50) or medium-rectangle (displayType 5,
     * 300x250) cards, and ignores other types. The price found then updates this cache key's
     * waterfall. If it beats the floor, an Ad Manager view is loaded with the APS targeting;
     * otherwise no-fill is reported.
     */
    public final void fetchApsPrice(final Context context,
                                    final NativeAdCard adCard,
                                    final String cacheKey,
                                    final float floor,
                                    boolean updatePrice) {
        if (adCard.displayType == 3 ||
                adCard.displayType == 5) {
            DTBAdRequest adLoader = new DTBAdRequest();
            final int displayType = adCard.displayType;
            DTBAdSize size;
            if (displayType == 3) {
                size = new DTBAdSize(320, 50, "APS_SLOT_UUID_PLACEHOLDER");
            } else {
                size = new DTBAdSize(300, 250, adCard.configId);
            }
            JSONObject source = new JSONObject();
            // The aps_privacy value is chosen from ParticleApplication.instance.hasCcpa and
            // AppState.sharingFilterEnabled.
            JsonUtils.putString(source, "aps_privacy", ParticleApplication.instance.hasCcpa?
                    (AppState.sharingFilterEnabled? "1YY" : "1YN") : "1--");
            // The privacy settings are attached to the size before the size is set on the request,
            // so they go out with the bid call.
            size.setPubSettings(source);
            adLoader.setSizes(size);

            final DTBAdSize final_size = size;
            adLoader.loadAd(new DTBAdCallback() {
                @Override
                public void onSuccess(DTBAdResponse output) {
                    // The bid price is taken from the response's price points for the same size
                    // object that was requested.
                    final double price = ApsPricePoint.getPrice(output.getPricePoints(final_size));

                    // updatePrice rewrites the entry's price and keeps the waterfall order;
                    // otherwise the entry is taken out and reinserted at the new price.
                    if (updatePrice) {
                        updateApsPrice(cacheKey, adCard.placementId, price);
                    } else {
                        updateApsEntryOrder(cacheKey, adCard.placementId, price);
                    }

                    final String requestId = UUID.randomUUID().toString();
                    // The price must strictly exceed the floor. For example, 1.2 against a floor
                    // of 1.0 loads the ad, while 1.0 or 0.8 reports no-fill.
                    if (price > floor) {
                        final AdManagerAdView adView = new AdManagerAdView(context);
                        if (displayType == 3) {
                            adView.setAdSizes(AdSize.BANNER);
                        } else {
                            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                        }
                        adView.setAdUnitId(adCard.placementId);
                        // The Ad Manager request is built from the APS response, so the winning
                        // bid's targeting travels with it.
                        AdManagerAdRequest request = DTBAdUtil.INSTANCE
                                .createAdManagerAdRequestBuilder(output).build();
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdOpened() {
                                AdSDKUtil.postAdTask(requestId);
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                adError.toString();
                                // Load failures and successes are both reported with the APS bid
                                // price and this cache key, so reporting sees the price that won
                                // the slot.
                                AdSDKUtil.reportAdNoFill(adCard.placementId,
                                        adCard.adType, (float) price, cacheKey, adCard.placementId);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                AdSDKUtil.reportAdShown(adCard.placementId,
                                        adCard.adType, (float) price, cacheKey, adView, requestId);
                            }
                        });
                        adView.loadAd(request);
                    } else {
                        AdSDKUtil.reportAdNoFill(adCard.placementId, adCard.adType,
                                (float) price, cacheKey, adCard.placementId);
                    }
                }

                @Override
                public void onFailure(AdError err) {
                    err.getMessage();
                    // On a bid failure no price exists, so the card's configured price is reported
                    // instead.
                    AdSDKUtil.reportAdNoFill(adCard.placementId, adCard.adType,
                            adCard.price, cacheKey, adCard.placementId);
                }
            });
        }
    }

    /**
     * Rebuilds the waterfall with the same entry objects in the same order, carrying over the
     * frozen flag. Matching entries get the new price in cents; for example, a cpm of 1.25 becomes
     * 125.0. Entries are appended, not re-sorted, and the enabled flags travel with the shared
     * objects.
     */
    private void updateApsPrice(String cacheKey, String placementId, double cpm) {
        WaterfallImpl waterfall = (WaterfallImpl) waterfalls.get(cacheKey);
        if (waterfall != null) {
            WaterfallImpl newWaterfall = new WaterfallImpl();
            if (waterfall.frozen) {
                newWaterfall.frozen = true;
            }
            for (WaterfallEntryImpl entry : (Iterable<WaterfallEntryImpl>) (Iterable) waterfall.entries()) {
                if (entry.placementId.equals(placementId)) {
                    entry.cpmCents = cpm * 100;
                }
                newWaterfall.sortedEntries.add(entry);
            }
            waterfalls.put(cacheKey, newWaterfall);
        }
    }

    /**
     * Takes out the first entry for the placement, sets its new price in cents, and adds it back
     * through insert instead of appending it. Nothing changes if no entry matches.
     */
    private void updateApsEntryOrder(String cacheKey, String placementId, double cpm) {
        WaterfallImpl waterfall = (WaterfallImpl) waterfalls.get(cacheKey);
        if (waterfall != null) {
            WaterfallEntryImpl waterfallEntry = null;
            for (Iterator<WaterfallEntry> it = waterfalls.get(cacheKey).entries().iterator(); it.hasNext(); ) {
                WaterfallEntryImpl entry = (WaterfallEntryImpl) it.next();
                if (entry.placementId.equals(placementId)) {
                    // Removal goes through the iterator so the entry list is not changed behind
                    // the running loop; the loop then stops at the first match.
                    it.remove();
                    waterfallEntry = entry;
                    break;
                }
            }
            if (waterfallEntry != null) {
                waterfallEntry.cpmCents = 100 * cpm;
                waterfall.insert(waterfallEntry);
            }
        }
    }
}
