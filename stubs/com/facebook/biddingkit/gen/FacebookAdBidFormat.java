// Stand-in for the bidding kit's Audience Network ad formats.
package com.facebook.biddingkit.gen;

public enum FacebookAdBidFormat {
    BANNER_320_50,
    INTERSTITIAL,
    NATIVE
}
