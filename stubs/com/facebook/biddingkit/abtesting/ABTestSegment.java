// Stand-in for a bidding kit A/B test segment.
package com.facebook.biddingkit.abtesting;

public interface ABTestSegment {
    String getSegment();
}
