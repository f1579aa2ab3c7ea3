/*
 * Fills ad slots in a card list whose visible range and cards come from the callback.
 * fillFirstAvailableAd scans that range for the first AdListCard without a filled ad that can get
 * one from AdManager, and asks the callback to insert it. onAdFilled and onAdFailed both rerun
 * that scan, but only for placement ids in placementIds. onAdShownById reports cards whose shown
 * object id matches, and canLoadAds defers to canShowAds.
 */
package com.renteto.ad;

import android.text.TextUtils;

import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;

import java.util.HashSet;
import java.util.Set;

import com.renteto.data.card.Card;

public class AdLoadHelper implements AdManagerListener {

    /**
     * Starts empty; events for placement ids not held here are ignored.
     */
    public Set<String> placementIds;
    public Callback callback;
    public String docId;

    public interface Callback {
        boolean canShowAds();
        int getStartIndex();
        int getEndIndex();
        int getCardCount();
        Card getCard(int i);
        void insertAdAt(int i);
        void onAdCardShown(AdListCard adCard);
    }

    public AdLoadHelper(String docId, Callback callback) {
        this.docId = docId;
        placementIds = new HashSet<>();
        this.callback = callback;
    }

    @Override
    public boolean canLoadAds() {
        return callback.canShowAds();
    }

    /**
     * Inserts at most one ad per call: the first card that gets filled triggers insertAdAt and the
     * method returns, so later slots wait for the next event.
     */
    public final void fillFirstAvailableAd() {
        int start = callback.getStartIndex();
        int end = callback.getEndIndex();

        // Both indices must be non-negative and end below the card count, and end itself is not
        // scanned: start 2 and end 5 with 10 cards checks cards 2, 3 and 4, while end 10 with 10
        // cards scans nothing.
        if (start < 0 || end < 0 || end >= callback.getCardCount()) {
            return;
        }

        for (int i = start; i < end; ++i) {
            Card card = callback.getCard(i);
            if (card instanceof AdListCard) {
                AdListCard adCard = (AdListCard) card;
                if (adCard.filledAdCard != null) {
                    continue;
                }
                int position = adCard.position;
                boolean filled = false;
                // Bidding cards take the auction result; other cards try their ads in list order.
                if (adCard.bidding) {
                    filled = AdManager.getInstance().resolveAuction(adCard, true, position, docId, null, null);
                } else {
                    for (NativeAdCard ad : adCard.ads) {
                        // The impression id is created once and kept on the ad, so later scans
                        // fetch with the same id.
                        if (TextUtils.isEmpty(ad.impression)) {
                            ad.impression = AdSDKUtil.buildImpressionId(docId, ad.placementId, position, ad.displayType);
                        }

                        if (AdManager.getInstance().fetchAd(ad, ad.impression, true) != null) {
                            filled = true;
                            break;
                        }
                        // stop at the first ad that is ready without a fetched result
                        if (AdManager.getInstance().isReady(ad)) {
                            break;
                        }
                    }
                }
                if (filled) {
                    callback.insertAdAt(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onAdFilled(String placementId, String impressionId) {
        if (placementIds.contains(placementId)) {
            fillFirstAvailableAd();
        }
    }

    @Override
    public void onAdShownById(String objectId) {
        int start = callback.getStartIndex();
        int end = callback.getEndIndex();

        if (start < 0 || end < 0 || end >= callback.getCardCount()) {
            return;
        }

        for (int i = start; i < end; ++i) {
            Card card = callback.getCard(i);
            // A null objectId matches no card, and every matching card in the range is reported,
            // not just the first.
            if (
                card instanceof AdListCard
                && objectId != null
                && objectId.equals(((AdListCard) card).shownAdObjectId)
            ) {
                callback.onAdCardShown((AdListCard) card);
            }
        }
    }

    @Override
    public void onAdFailed(String placementId, String impressionId) {
        if (placementIds.contains(placementId)) {
            fillFirstAvailableAd();
        }
    }
}
