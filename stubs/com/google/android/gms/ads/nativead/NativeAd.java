// Stand-in for the Google Mobile Ads native ad: the stand-in loader never makes one, so the app's
// code that reads an ad's texts only meets subclasses it makes itself.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract String getCallToAction();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
