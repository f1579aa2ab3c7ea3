/*
 * Renders a survey entry in the feed from a SurveyCard. setData finds the child views on its first
 * call through bindViews, which is guarded by isViewsFound. It then shows the title and
 * description only when they are non-empty and loads the card image. The image height comes from
 * width and height values cached in ImageSizeCache. Because these are read through the class,
 * every survey card shares them once they are computed.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.data.card.SurveyCard;
import com.renteto.image.PtNetworkImageView;

import lite.newsbreak.R;

import unnamed.DimenUtils;
import unnamed.ImageSizeCache;

public class SurveyCardView extends NewsBaseCardView {

    public TextView channelTitle;
    public TextView titleView2;
    public TextView descriptionView;
    public PtNetworkImageView channelIcon;
    public PtNetworkImageView contentImage;

    /**
     * Set by bindViews so setData performs the view lookups only once per instance.
     */
    public boolean isViewsFound = false;

    public SurveyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurveyCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SurveyCardView(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        // The channel title and icon are fixed for every survey card and are set at lookup time,
        // not per card.
        channelTitle = findViewById(R.id.txtChannel);
        if (channelTitle != null)
            channelTitle.setText(
                    getContext().getResources().getString(R.string.feed_survey_title));

        channelIcon = findViewById(R.id.ivChannel);
        if (channelIcon != null)
            channelIcon.setDefaultImageResId(R.drawable.icon_channel_survey);

        titleView2 = findViewById(R.id.txtTitle);
        descriptionView = findViewById(R.id.txtDescription);
        contentImage = (PtNetworkImageView) findViewById(R.id.imgContent);
        View feedbackButton = findViewById(R.id.negativeFeedbackBtn);
        // The negative-feedback button is hidden for survey cards.
        if (feedbackButton != null)
            feedbackButton.setVisibility(View.GONE);
        isViewsFound = true;
    }

    public void setData(SurveyCard card) {
        if (!isViewsFound) {
            bindViews();
        }
        if (titleView2 != null) {
            if (!TextUtils.isEmpty(card.title)) {
                titleView2.setText(card.title);
                titleView2.setVisibility(View.VISIBLE);
            }
            else {
                titleView2.setVisibility(View.GONE);
            }
        }
        if (descriptionView != null) {
            if (!TextUtils.isEmpty(card.description)) {
                descriptionView.setText(card.description);
                descriptionView.setVisibility(View.VISIBLE);
            }
            else {
                descriptionView.setVisibility(View.GONE);
            }
        }

        // contentImage is used without a null check on both branches, so the layout must contain
        // imgContent.
        if(!TextUtils.isEmpty(card.image)) {
            ViewGroup.LayoutParams imageLayout = contentImage.getLayoutParams();
            // Image size is computed once: card width minus padding, 16:9 aspect ratio.
            if (ImageSizeCache.height == -1) {
                if (ImageSizeCache.width == -1) {
                    ImageSizeCache.width = ImageSizeCache.getScreenWidth() - DimenUtils.getDimension(R.dimen.big_card_cell_padding) * 2;
                }
                ImageSizeCache.height = ImageSizeCache.width * 9 / 16;
            }
            imageLayout.height = ImageSizeCache.height;
            contentImage.setLayoutParams(imageLayout);
            contentImage.setDefaultImageResId(R.drawable.bg_image_holder);
            contentImage.setErrorImageResId(R.drawable.pic_default_survey);
            contentImage.setImageUrl(card.image, 12);

        } else {
            // With no image URL, the survey placeholder becomes the default image, and the empty
            // URL is still passed so the view falls back to that default.
            contentImage.setDefaultImageResId(R.drawable.pic_default_survey);
            contentImage.setImageUrl(card.image, 12);
        }

    }
}
