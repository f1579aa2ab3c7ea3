/*
 * Hosts one ad in a list card and picks its layout from the runtime type of the ad object.
 * Facebook, NativeAdData and Google native ads each get a lazily inflated ViewStub layout, and an
 * AdManagerAdView banner is added as a direct child. Each setItemData call hides every stub and
 * removes any old banner. It then inflates the matching stub the first time and reuses the same
 * child card view on later binds. setDocId forwards to whichever child card views exist so far.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.renteto.data.card.NativeAdCard;

import lite.newsbreak.R;

import unnamed.ActionSource;
import unnamed.NativeAdData;

public class AdListCardView extends LinearLayout {
    /**
     * The three stubs are looked up once and kept in fields, guarded by this flag.
     */
    public boolean initialized = false;
    public ViewStub admobStub;
    public ViewStub facebookStub;
    public ViewStub novaStub;
    public AdmobNativeAdCardView admobCardView;
    public FacebookNativeAdCardView facebookCardView;
    public NovaNativeAdCardView novaCardView;
    /**
     * The last card bound with a non-null ad, returned by getFilledCard.
     */
    public NativeAdCard filledCard;

    public AdListCardView(Context context) {
        super(context);
    }

    public AdListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdCard getFilledCard() {
        return filledCard;
    }

    public void setDocId(String docId) {
        if (admobCardView != null) {
            admobCardView.setDocId(docId);
        }
        if (facebookCardView != null) {
            facebookCardView.setDodid(docId);
        }
        if (novaCardView != null) {
            novaCardView.setDocId(docId);
        }
    }

    public void setItemData(NativeAdCard card, Object nativeAd, int position, ActionSource ctx, String docId,
                            String cType, String sid, String ckey, String ckeyAttr) {
        // With a null card or ad the view keeps its previous content and filledCard is unchanged.
        if (card == null || nativeAd == null) {
            return;
        }

        filledCard = card;

        if (!initialized) {
            admobStub = (ViewStub) this.findViewById(R.id.admob_ad);
            facebookStub = (ViewStub) this.findViewById(R.id.facebook_ad);
            novaStub = (ViewStub) this.findViewById(R.id.nova_ad);
            initialized = true;
        }

        // After a stub is inflated, ViewStub.setVisibility applies to the inflated view, so these
        // calls also hide layouts from earlier binds. Only the layout that matches the new ad is
        // made visible again.
        if (facebookStub != null) {
            facebookStub.setVisibility(GONE);
        }
        if (admobStub != null) {
            admobStub.setVisibility(GONE);
        }
        if (novaStub != null) {
            novaStub.setVisibility(GONE);
        }
        // A banner from an earlier bind is a direct child; it goes before the new ad is shown.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof AdManagerAdView) {
                removeViewAt(i);
            }
        }

        // The checks are exclusive, and they follow this order. An object of any other type leaves
        // every layout hidden and adds nothing.
        if (nativeAd instanceof NativeAd) {
            if (facebookCardView == null) {
                // A stub is inflated only on its first use; later binds of the same ad type reuse
                // the saved card view.
                facebookStub.inflate();
                facebookCardView = (FacebookNativeAdCardView) findViewById(R.id.facebook_root);
            }
            facebookStub.setVisibility(VISIBLE);
            facebookCardView.setItemData(card, (NativeAd) nativeAd, position, ctx, docId,
                    cType, sid, ckey);
        } else if (nativeAd instanceof NativeAdData) {
            if (novaCardView == null) {
                novaStub.inflate();
                novaCardView = (NovaNativeAdCardView) findViewById(R.id.nova_root);
            }
            novaStub.setVisibility(VISIBLE);
            novaCardView.setItemData(card, (NativeAdData) nativeAd, position, ctx, docId, cType, sid, ckey);
        } else if (nativeAd instanceof com.google.android.gms.ads.nativead.NativeAd) {
            if (admobCardView == null) {
                admobStub.inflate();
                admobCardView = (AdmobNativeAdCardView) findViewById(R.id.admob_root);
            }
            admobStub.setVisibility(VISIBLE);
            admobCardView.setItemData(card, (com.google.android.gms.ads.nativead.NativeAd) nativeAd, position, ctx, docId,
                    cType, sid, ckey);
        } else if (nativeAd instanceof AdManagerAdView) {
            // A view can have only one parent, and addView throws if it already has one, so the
            // banner is first detached from the card that last showed it.
            View adView = (View) nativeAd;
            if (adView.getParent() instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) adView.getParent();
                p.removeView(adView);
            }
            this.addView(adView);
        }
    }
}
