// Stand-in for the bidding kit auction: it asks each bidder for a bid, inserts the bids it gets
// into a copy of the waterfall and hands that copy to the listener on the main thread.
package com.facebook.biddingkit.auction;

import android.os.Handler;
import android.os.Looper;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.ArrayList;
import java.util.List;

public class Auction {
    private final List<Bidder> bidders;
    private WaterfallEntry displayWinner;

    Auction(List<Bidder> bidders) {
        this.bidders = bidders;
    }

    public void startAuction(Waterfall waterfall, AuctionListener listener) {
        Waterfall result = waterfall.createWaterfallCopy();
        for (Bidder bidder : bidders) {
            Bid bid = bidder.requestBid();
            if (bid != null) {
                result.insert(bid);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuctionCompleted(result));
    }

    public void notifyDisplayWinner(WaterfallEntry entry) {
        displayWinner = entry;
    }

    public static class Builder {
        private final List<Bidder> bidders = new ArrayList<>();

        /** A null bidder is left out. */
        public Builder addBidder(Bidder bidder) {
            if (bidder != null) {
                bidders.add(bidder);
            }
            return this;
        }

        public Auction build() {
            return new Auction(bidders);
        }
    }
}
