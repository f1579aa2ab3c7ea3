// Stand-in for a bidding kit bid.
package com.facebook.biddingkit.gen;

public interface Bid {
    String getBidderName();

    String getPlacementId();

    double getPrice();
}
