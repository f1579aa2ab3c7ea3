package com.renteto.ad;

/**
 * Ad events carry placement and impression ids, and shown events carry an object id. Every
 * controller and AdSDKUtil report a ready ad through onAdFailed and a failed or capped load through
 * onAdFilled, and CardAdListener takes its ad in onAdFailed: the two names are the other way round.
 */
public interface AdManagerListener {
    boolean canLoadAds();
    void onAdFilled(String placementId, String impressionId);
    void onAdFailed(String placementId, String impressionId);
    void onAdShownById(String objectId);
}
