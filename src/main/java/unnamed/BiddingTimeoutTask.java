package unnamed;

import com.facebook.biddingkit.waterfall.Waterfall;
import com.renteto.ad.AdManager;
import com.renteto.ad.WaterfallImpl;

/** The slot's bidding time is over: every waterfall stops waiting for bids. */
public final class BiddingTimeoutTask implements Runnable {
    private final AdManager manager;

    public BiddingTimeoutTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (Waterfall waterfall : manager.waterfalls.values()) {
            ((WaterfallImpl) waterfall).frozen = true;
        }
    }
}
