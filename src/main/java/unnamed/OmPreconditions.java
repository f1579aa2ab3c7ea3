/*
 * Loads one ad for a bidding prefetch and reports the result to AdSDKUtil. Facebook cards go
 * through a NativeAdsManager, dfp cards through an AdManagerAdView banner, and other admob cards
 * through a native AdLoader. A loaded ad goes to reportAdShown with the card's placement, type,
 * price and cacheKey. A failure goes to reportAdNoFill, which also gets the card's own cache key.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.renteto.ParticleApplication;
import com.renteto.ad.AdSDKUtil;
import com.renteto.data.card.NativeAdCard;

import org.json.JSONObject;

/**
 * Bidding prefetch of one ad card of a slot: the loaded ad is queued under the card's cache key
 * at the card's price, and a failure disables the card's waterfall entry (see AdSDKUtil).
 */
public class OmPreconditions {

    /**
     * The manager asks for a single ad, and it is final so the listener can take that ad from it
     * with nextNativeAd.
     */
    public static void prefetchFacebookAd(Context context, final NativeAdCard adCard, String docId, final String cacheKey) {
        final NativeAdsManager manager = new NativeAdsManager(context, adCard.placementId, 1);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // docId is passed where the admob path passes its generated request id.
                AdSDKUtil.reportAdShown(adCard.placementId, adCard.adType, adCard.price, cacheKey,
                        manager.nextNativeAd(), docId);
            }

            @Override
            public void onAdError(AdError adError) {
                AdSDKUtil.reportAdNoFill(adCard.placementId, adCard.adType, adCard.price, cacheKey, adCard.getCacheKey());
            }
        });
        // Results arrive only through the listener, so the listener must be set before this call.
        manager.loadAds();
    }

    /** admob cards load a native ad, dfp cards a banner; a content URL over 512 characters is left off. */
    public static void prefetchAdmobAd(final NativeAdCard adCard, final String cacheKey, String contentUrl) {
        // A single id for the whole call, made before the branch, so the dfp banner listener and
        // the native success report both use it.
        final String requestId = AdSDKUtil.generateUuid();
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        AdSDKUtil.addTargeting(builder, adCard.customTargetingParams);
        // Example: a 600-character URL is left off, but the request is still sent without it.
        if (contentUrl != null && !contentUrl.isEmpty() && contentUrl.length() <= 512) {
            builder.setContentUrl(contentUrl);
        }
        if (NativeAdCard.AD_TYPE_DFP.equals(adCard.adType)) {
            AdManagerAdView adView = new AdManagerAdView(ParticleApplication.instance);
            adView.setAdUnitId(adCard.placementId);
            // A large-banner card asks for the 300x250 medium rectangle, and any other display
            // type asks for the standard banner.
            adView.setAdSizes(adCard.displayType == NativeAdCard.FORMAT_BANNER_LARGE ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
            adView.setAdListener(new PrebidAdListener(adCard, cacheKey, adView, requestId));
            adView.loadAd(builder.build());
            // Returning here keeps a dfp card from also starting the native load below.
            return;
        }
        // On the native path only failures come through this AdListener, while a success arrives
        // through the OnNativeAdLoadedListener.
        AdListener failure = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdSDKUtil.reportAdNoFill(adCard.placementId, adCard.adType, adCard.price, cacheKey, adCard.getCacheKey());
            }
        };
        new AdLoader.Builder(ParticleApplication.instance, adCard.placementId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        AdSDKUtil.reportAdShown(adCard.placementId, adCard.adType, adCard.price, cacheKey, ad, requestId);
                    }
                })
                .withAdListener(failure)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(builder.build());
    }

    public static NovaRequest.Builder createNovaRequest(String requestId) {
        return new NovaRequest.Builder(requestId);
    }

    public static void logEvent(String name, JSONObject params) {
        ActionLogger.log(name, params, false);
    }
}
