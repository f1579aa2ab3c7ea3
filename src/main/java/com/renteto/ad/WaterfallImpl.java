/*
 * A bidding-kit waterfall backed by a concurrent sorted set, so entries iterate in their own
 * compareTo order, which for WaterfallEntryImpl is highest CPM first. Bids are wrapped into
 * entries on insert, and copies share the same entry objects.
 */
package com.renteto.ad;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.concurrent.ConcurrentSkipListSet;

public class WaterfallImpl implements Waterfall {

    public ConcurrentSkipListSet<WaterfallEntry> sortedEntries;
    public boolean frozen = false;

    public WaterfallImpl() {
        this.sortedEntries = new ConcurrentSkipListSet<>();
    }

    @Override
    public Waterfall createWaterfallCopy() {
        WaterfallImpl copy = new WaterfallImpl();
        for (WaterfallEntry entry :
                this.sortedEntries) {
            copy.sortedEntries.add(entry);
        }
        return copy;
    }

    @Override
    public Iterable<WaterfallEntry> entries() {
        return sortedEntries;
    }

    @Override
    public void insert(WaterfallEntry waterfallEntry) {
        this.sortedEntries.add(waterfallEntry);
    }

    @Override
    public void insert(Bid bid) {
        // Any bidder other than "APPLOVIN_BIDDER" is labelled "facebook".
        String adSourceType = bid.getBidderName().equals("APPLOVIN_BIDDER") ? "applovin" : "facebook";
        String impId = AdSDKUtil.buildImpressionId("article", bid.getPlacementId(), 0, 0);
        // The bid price is passed straight in as the CPM in cents.
        this.sortedEntries.add(new WaterfallEntryImpl(bid, bid.getPrice(), bid.getBidderName(), bid.getPlacementId(), adSourceType, impId, null));
    }

}
