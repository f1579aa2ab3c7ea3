// Stand-in for the Audience Network native ad: the stand-in NativeAdsManager never hands one out,
// so its texts stay empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}
