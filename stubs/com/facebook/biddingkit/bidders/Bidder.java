// Stand-in for a bidding kit bidder.
package com.facebook.biddingkit.bidders;

import com.facebook.biddingkit.gen.Bid;

public interface Bidder {
    /** The bid this bidder places; the stand-in bidders place none (null). */
    Bid requestBid();
}
