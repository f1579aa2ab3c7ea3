package com.renteto.ad;

/**
 * Ad events carry placement and impression ids, and shown events carry an object id.
 */
public interface AdManagerListener {
    boolean canLoadAds();
    void onAdFilled(String placementId, String impressionId);
    void onAdFailed(String placementId, String impressionId);
    void onAdShownById(String objectId);
}
