/*
 * Binds a Facebook ads SDK NativeAd into a card. setItemData releases the previously bound ad and
 * looks up the child views once, then setAd fills the texts and sizes the media view by display
 * type. setAd also replaces the AdOptionsView and registers the clickable views. The card owns the
 * ad it shows: it unregisters and destroys the ad when a new one replaces it or when the view is
 * detached from the window.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.renteto.data.card.NativeAdCard;
import com.renteto.nbui.compo.view.textview.NBUIFontTextView;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

import unnamed.StringUtils;
import unnamed.ActionSource;
import unnamed.DimenUtils;

public class FacebookNativeAdCardView extends FrameLayout {

    /**
     * The ad currently bound; null before the first bind and after detach.
     */
    public NativeAd nativeAd = null;
    public boolean initialized = false;
    public ViewGroup adChoiceContainer;
    public TextView titleView;
    public TextView bodyView;
    public TextView callToActionButton;
    public TextView socialContextView;
    public View adRoot;
    public View callToActionView;
    public MediaView mediaView;
    public NBUIFontTextView iconView;
    public AdOptionsView adOptionsView = null;
    /**
     * The card from the latest bind; setAd reads its displayType.
     */
    public NativeAdCard nativeAdCard = null;

    public FacebookNativeAdCardView(Context ctx) {
        super(ctx);
        new Handler(Looper.getMainLooper());
    }

    public FacebookNativeAdCardView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        new Handler(Looper.getMainLooper());
    }

    public FacebookNativeAdCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Handler(Looper.getMainLooper());
    }

    /**
     * These four views become clickable for the ad; the list is built fresh for each registration.
     */
    private List<View> getInteractionViews()
    {
        List<View> views = new ArrayList<>();
        views.add(callToActionView);
        views.add(bodyView);
        views.add(titleView);
        views.add(mediaView);
        return views;
    }

    private void setAd(NativeAd nativeAd)
    {
        String title = nativeAd.getAdHeadline();
        String social = nativeAd.getAdSocialContext();
        String call = nativeAd.getAdCallToAction();
        String body = nativeAd.getAdBodyText();

        if (null != iconView) {
            if ("Newsbreak".equals(social)) {
                iconView.setVisibility(GONE);
            } else {
                iconView.setVisibility(VISIBLE);
            }
        }

        titleView.setText(title);
        bodyView.setText(body);
        int fontStyle = NBUIFontTextView.DEFAULT_STYLE;
        // Types 2 and 11 span the screen width at 16:9. For example, width 1080 gives (int)(607.5)
        // = 607.
        if (nativeAdCard.displayType == 2 || nativeAdCard.displayType == 11) {
            int width = DimenUtils.getScreenWidth();
            mediaView.getLayoutParams().width = width;
            mediaView.getLayoutParams().height = (int) (width * 9.f / 16.f);

        } else if (nativeAdCard.displayType == 1) {
            float width = DimenUtils.getScreenWidth();
            int whiteSpace = DimenUtils.dpToPx(2);
            int cellPadding = DimenUtils.getDimension(R.dimen.big_card_cell_padding);
            int cellWidth = (int)(width - cellPadding * 2 - whiteSpace * 4) / 3;
            mediaView.getLayoutParams().width = cellWidth;
            mediaView.getLayoutParams().height = (int)(cellWidth * 9.f / 16.f);
        }

        // A new options view is created for each ad this card receives, and is added only if the
        // layout has an adchoice container.
        if (adOptionsView != null && adChoiceContainer != null) {
            // The old options view is removed first so the container never shows two of them.
            adChoiceContainer.removeView(adOptionsView);
        }
        adOptionsView = new AdOptionsView(this.getContext(), nativeAd, null);
        if (adChoiceContainer != null) {
            adChoiceContainer.addView(adOptionsView);
        }

        if (socialContextView != null) {
            socialContextView.setText(social);
        }

        // Display type 11 passes the call-to-action text through StringUtils.concatPair with
        // "?".
        if (nativeAdCard.displayType == 11) {
            call = StringUtils.concatPair(call, "?");
        }
        callToActionButton.setText(call);

        // Interaction is registered on ad_root when the layout has it, and on the whole card when
        // it does not.
        if (adRoot != null)
            nativeAd.registerViewForInteraction(adRoot, mediaView, getInteractionViews());
        else
            nativeAd.registerViewForInteraction(this, mediaView, getInteractionViews());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is cleared so that a later bind does not unregister or destroy this ad a
        // second time.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public void setItemData(NativeAdCard card, NativeAd nativeAd, int position, ActionSource ctx,
                            String docId, String cType, String sid, String ckey) {
        if (card == null) {
            return;
        }

        // Rebinding the same ad instance is skipped, so the ad is not destroyed and registered
        // again.
        if (nativeAd == null || nativeAd == this.nativeAd) {
            return;
        }

        // The previous ad is released before it is replaced, since nothing else holds it for
        // cleanup.
        if (this.nativeAd != null) {
            this.nativeAd.unregisterView();
            this.nativeAd.destroy();
        }
        nativeAdCard = card;
        this.nativeAd = nativeAd;

        // The child views are looked up only once. Views absent from the layout stay null, and
        // setAd checks only the optional ones: the container, root, icon and social context.
        if (!initialized) {
            initialized = true;

            adChoiceContainer = findViewById(R.id.adchoice_container);
            adRoot = findViewById(R.id.ad_root);
            titleView = findViewById(R.id.ad_title);
            mediaView = findViewById(R.id.ad_media);
            bodyView = findViewById(R.id.ad_text);
            socialContextView = findViewById(R.id.ad_social_context);
            callToActionButton = findViewById(R.id.ad_button);
            callToActionView = findViewById(R.id.ad_call_to_action);
            iconView = findViewById(R.id.ad_icon);
        }

        setAd(nativeAd);
    }

    public void setDodid(String docId) {

    }
}
