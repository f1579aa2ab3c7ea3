package unnamed;

import android.content.Context;

import com.facebook.biddingkit.auction.AuctionListener;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.renteto.ad.AdManager;
import com.renteto.ad.WaterfallEntryImpl;
import com.renteto.ad.WaterfallImpl;
import com.renteto.data.card.NativeAdCard;

/**
 * The auction of a slot is over: the returned waterfall (the bids inserted by price) replaces the
 * stored one and is frozen, so the walk no longer waits for bids. Bid entries under the floor are
 * disabled. The listeners are told so that ad slots scan again.
 */
public final class AuctionCallback implements AuctionListener {
    private final AdManager manager;
    private final String cacheKey;
    private final float floorPriceCents;
    private final Context context;
    private final NativeAdCard bidCard;

    public AuctionCallback(AdManager manager, String cacheKey, float floorPriceCents, Context context, NativeAdCard bidCard) {
        this.manager = manager;
        this.cacheKey = cacheKey;
        this.floorPriceCents = floorPriceCents;
        this.context = context;
        this.bidCard = bidCard;
    }

    @Override
    public void onAuctionCompleted(Waterfall waterfall) {
        WaterfallImpl result = (WaterfallImpl) waterfall;
        for (WaterfallEntryImpl entry : (Iterable<WaterfallEntryImpl>) (Iterable) result.entries()) {
            if (entry.bid != null && entry.cpmCents < floorPriceCents) {
                entry.enabled = false;
            }
        }
        result.frozen = true;
        manager.waterfalls.put(cacheKey, result);
        if (bidCard != null) {
            manager.onAdFailed(bidCard.placementId, bidCard.adType);
        }
    }
}
