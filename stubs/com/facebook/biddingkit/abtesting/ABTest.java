// Stand-in for the bidding kit A/B test hook.
package com.facebook.biddingkit.abtesting;

public interface ABTest {
    ABTestSegment getCurrent();
}
