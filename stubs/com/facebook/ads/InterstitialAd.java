// Stand-in for the Audience Network interstitial; the stand-in SDK never loads one, so show does
// nothing.
package com.facebook.ads;

public class InterstitialAd {
    public boolean show() {
        return false;
    }
}
