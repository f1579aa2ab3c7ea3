// Stand-in for the Google Mobile Ads interstitial; the stand-in SDK never loads one.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
