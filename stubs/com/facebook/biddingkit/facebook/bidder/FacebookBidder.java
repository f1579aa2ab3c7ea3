// Stand-in for the Audience Network bidder: it places no bid.
package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookBidder implements Bidder {
    public final String placementId;

    FacebookBidder(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public Bid requestBid() {
        return null;
    }

    public static class Builder {
        private final String placementId;

        /**
         * The app id, format and token are dropped; the real bidder bids with them.
         */
        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidderToken) {
            this.placementId = placementId;
        }

        public Builder setTestMode(boolean testMode) {
            return this;
        }

        public FacebookBidder build() {
            return new FacebookBidder(placementId);
        }
    }
}
