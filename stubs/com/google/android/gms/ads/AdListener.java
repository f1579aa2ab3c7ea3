// Stand-in for the Google Mobile Ads listener: the stand-in SDK never loads an ad, so only
// onAdFailedToLoad is ever called; the other callbacks are there for the app's overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
