// Stand-in for a bidding kit waterfall entry.
package com.facebook.biddingkit.waterfall;

import com.facebook.biddingkit.gen.Bid;

public interface WaterfallEntry {
    Bid getBid();

    double getCPMCents();

    String getEntryName();
}
