/*
 * Binds a Google Mobile Ads native ad into an already inflated layout. On the first bind it finds
 * its child views once. It then fills the texts from the ad and sizes the media view by the card's
 * display type. Last it registers the asset views with NativeAdView and hands the ad to it.
 * Binding the same ad instance again does nothing.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renteto.data.card.NativeAdCard;
import com.renteto.nbui.compo.view.textview.NBUIFontTextView;

import lite.newsbreak.R;

import unnamed.ActionSource;
import unnamed.DimenUtils;

public class AdmobNativeAdCardView extends FrameLayout {

    public NativeAd nativeAd;
    public TextView headlineView;
    public TextView bodyView;
    public TextView adButton;
    public MediaView mediaView;
    public TextView socialContextView;
    public View titleFrame;
    public NBUIFontTextView iconView;
    public View callToActionView;
    public NativeAdView nativeAdView;
    public int displayType;
    public boolean initialized = false;

    public String headline;
    public String body;
    public String callToAction;
    public String advertiser;

    public AdmobNativeAdCardView(Context ctx) {
        super(ctx);
    }

    public AdmobNativeAdCardView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public AdmobNativeAdCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setItemData(NativeAdCard card, NativeAd nativeAd, int position, ActionSource ctx,
                            String docId, String cType, String sid, String ckey) {
        // The identity check also skips a repeat call with a different card, so displayType stays
        // as set by the earlier bind.
        if (nativeAd == null || nativeAd == this.nativeAd) {
            return;
        }

        this.nativeAd = nativeAd;

        // All the asset views are searched inside admob_content_ad, so the layout must contain
        // that view first.
        if (!initialized) {
            initialized = true;
            nativeAdView = findViewById(R.id.admob_content_ad);
            headlineView = nativeAdView.findViewById(R.id.ad_title);
            bodyView = nativeAdView.findViewById(R.id.ad_text);
            adButton = nativeAdView.findViewById(R.id.ad_button);
            mediaView = nativeAdView.findViewById(R.id.ad_media);
            socialContextView = nativeAdView.findViewById(R.id.ad_social_context);
            titleFrame = nativeAdView.findViewById(R.id.ad_title_frame);
            callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action);
            iconView = nativeAdView.findViewById(R.id.ad_icon);
        }

        displayType = card.displayType;

        headline = nativeAd.getHeadline();
        body = nativeAd.getBody();
        callToAction = nativeAd.getCallToAction();
        advertiser = nativeAd.getAdvertiser();
        if (null != iconView) {
            // The icon is hidden only when the advertiser equals the fixed name checked here; a
            // null advertiser shows it.
            if ("Newsbreak".equals(advertiser)) {
                iconView.setVisibility(GONE);
            } else {
                iconView.setVisibility(VISIBLE);
            }
        }
        // Type 2 spans the screen width at a 0.5225 height ratio. For example, width 1080 gives
        // height (int)(564.3) = 564.
        if (card.displayType == 2) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = DimenUtils.getScreenWidth();
            mediaView.getLayoutParams().width = width;
            mediaView.getLayoutParams().height = (int) (width * 0.5225F);
        } else if (card.displayType == 1) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            float width = DimenUtils.getScreenWidth();
            int whiteSpace = DimenUtils.dpToPx(2);
            int cellPadding = DimenUtils.getDimension(R.dimen.big_card_cell_padding);
            int cellWidth = (int)(width - cellPadding * 2 - whiteSpace * 4) / 3;
            mediaView.getLayoutParams().width = cellWidth;
            mediaView.getLayoutParams().height = (int) (cellWidth * 0.5225F);
        }

        headlineView.setText(headline);
        bodyView.setText(body);
        int fontStyle = NBUIFontTextView.DEFAULT_STYLE;
        if (socialContextView != null) {
            socialContextView.setText(advertiser);
        }
        adButton.setText(callToAction);

        // Only the headline, body, media and call-to-action views are registered as assets; the
        // social context and icon views are not.
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(callToActionView);

        // The ad is handed over last, after its asset views are registered.
        nativeAdView.setNativeAd(nativeAd);
    }

    public void setDocId(String docId) {

    }
}
