/*
 * Implements the bidding kit's ABTest with no segment: getCurrent returns null on every call.
 */
package com.renteto.ad;

import com.facebook.biddingkit.abtesting.ABTest;
import com.facebook.biddingkit.abtesting.ABTestSegment;

import java.util.ArrayList;

public class ABTestImpl implements ABTest {

    public ABTestImpl() {
        new ArrayList<>();
    }


    @Override
    public ABTestSegment getCurrent() {
        return null;
    }
}
