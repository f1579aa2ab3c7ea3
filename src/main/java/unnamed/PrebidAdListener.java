/*
 * Relays a banner's Google Mobile Ads callbacks to AdSDKUtil. Each call carries the placement, ad
 * type and price of the card given at construction. A load also passes the loaded adView and
 * requestId, a failure passes the slot's cacheKey together with the card's own cache key, and an
 * open passes only requestId.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.renteto.ad.AdSDKUtil;
import com.renteto.data.card.NativeAdCard;

/** Result of a header-bid banner: a loaded banner is queued for the slot, a failure disables its entry. */
public final class PrebidAdListener extends AdListener {
    private final NativeAdCard adCard;
    private final String cacheKey;
    private final AdManagerAdView adView;
    private final String requestId;

    public PrebidAdListener(NativeAdCard adCard, String cacheKey, AdManagerAdView adView, String requestId) {
        this.adCard = adCard;
        this.cacheKey = cacheKey;
        this.adView = adView;
        this.requestId = requestId;
    }

    @Override
    public void onAdLoaded() {
        AdSDKUtil.reportAdShown(adCard.placementId, adCard.adType, adCard.price, cacheKey, adView, requestId);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The LoadAdError itself is not passed on; only the two keys go along.
        AdSDKUtil.reportAdNoFill(adCard.placementId, adCard.adType, adCard.price, cacheKey, adCard.getCacheKey());
    }

    @Override
    public void onAdOpened() {
        AdSDKUtil.postAdTask(requestId);
    }
}
