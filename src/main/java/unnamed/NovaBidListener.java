package unnamed;

import com.renteto.ad.AdSDKUtil;
import com.renteto.data.card.NativeAdCard;

import java.util.List;

/**
 * Result of a bidding request for a native ad: the first ad is queued for the slot at the card's
 * price; an error queues nothing but disables the card's waterfall entry.
 */
public final class NovaBidListener implements NovaListener<NativeAdData> {
    private final String requestId;
    private final NativeAdCard adCard;
    private final String cacheKey;

    public NovaBidListener(String requestId, NativeAdCard adCard, String cacheKey) {
        this.requestId = requestId;
        this.adCard = adCard;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onAdsLoaded(List<? extends NativeAdData> ads) {
        AdSDKUtil.reportAdShown(adCard.placementId, adCard.adType, adCard.price, cacheKey, ads.get(0), requestId);
    }

    @Override
    public void onError(NovaError error) {
        AdSDKUtil.reportAdNoFill(adCard.placementId, adCard.adType, adCard.price, cacheKey, adCard.getCacheKey());
    }
}
