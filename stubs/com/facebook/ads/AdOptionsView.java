// Stand-in for the Audience Network "AdChoices" view: an empty frame.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, Object nativeAdLayout) {
        super(context);
    }
}
