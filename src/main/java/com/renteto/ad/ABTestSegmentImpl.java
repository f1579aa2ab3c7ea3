/*
 * Implements ABTestSegment with getSegment returning null on every call.
 */
package com.renteto.ad;

import com.facebook.biddingkit.abtesting.ABTestSegment;

public class ABTestSegmentImpl implements ABTestSegment {
    @Override
    public String getSegment() {
        return null;
    }
}
