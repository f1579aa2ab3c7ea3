/*
 * Freezes the waterfall stored under cacheKey when the bidder has not answered in time. A missing
 * or already frozen waterfall is left alone, so after AuctionCallback has stored its frozen
 * result, nothing is told twice.
 */
package unnamed;

import com.renteto.ad.AdManager;
import com.renteto.ad.WaterfallImpl;
import com.renteto.data.card.NativeAdCard;

/** The bidder did not answer in time: the slot's waterfall is frozen and the listeners are told. */
public final class AuctionTimeoutTask implements Runnable {
    private final AdManager manager;
    private final String cacheKey;
    private final NativeAdCard bidCard;

    public AuctionTimeoutTask(AdManager manager, String cacheKey, NativeAdCard bidCard) {
        this.manager = manager;
        this.cacheKey = cacheKey;
        this.bidCard = bidCard;
    }

    @Override
    public void run() {
        WaterfallImpl waterfall = (WaterfallImpl) manager.waterfalls.get(cacheKey);
        if (waterfall != null && !waterfall.frozen) {
            waterfall.frozen = true;
            // Without a bid card there is no placement or ad type to report.
            if (bidCard != null) {
                manager.onAdFailed(bidCard.placementId, bidCard.adType);
            }
        }
    }
}
