/*
 * Represents one entry in a Facebook bidding-kit waterfall. It holds the bid, its CPM in cents,
 * the bidder name, the placement and the source type, along with the loaded ad object. Entries
 * order themselves by descending CPM, and the display placement is the override when one is set.
 */
package com.renteto.ad;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class WaterfallEntryImpl implements WaterfallEntry, Comparable {

    public String placementId;
    public Bid bid;
    public double cpmCents;
    public String bidderName;
    public final String placementOverride;
    public boolean enabled = true;
    public Object adObject;
    public String adSourceType;
    public String shownPlacement;

    public WaterfallEntryImpl(Bid bid, double price_in_cents, String bidderName, String placementId, String adSourceType, String impressionId, String placementOverride) {
        this.bid = bid;
        this.cpmCents = price_in_cents;
        this.bidderName = bidderName;
        this.placementId = placementId;
        this.adSourceType = adSourceType;
        this.placementOverride = placementOverride;
    }

    public String getDisplayPlacement() {
        return placementOverride == null ? placementId : placementOverride;
    }

    /**
     * Converts cents to dollars: 150 cents gives 1.5.
     */
    public float getCpmDollars() {
        return (float) (cpmCents / 100.0);
    }

    @Override
    public int compareTo(Object o) {
        // Higher CPM sorts first. Equal CPMs return -1 rather than 0, so a sorted set does not
        // treat two equal-price entries as duplicates.
        return ((WaterfallEntryImpl) o).getCPMCents() > getCPMCents() ? 1 : -1;
    }

    @Override
    public Bid getBid() {
        return this.bid;
    }

    @Override
    public double getCPMCents() {
        return this.cpmCents;
    }

    @Override
    public String getEntryName() {
        return this.bidderName;
    }
}
