/*
 * News card with one thumbnail next to the text. bindViews adds the image views after the base
 * lookups and enlarges the image for one font setting. bindData shows or hides the image before
 * running the base bind. A shown image is stored as networkImage so releaseImage can reset it
 * later.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.renteto.ParticleApplication;
import com.renteto.image.PtRoundedImageView;

import lite.newsbreak.R;

public class NewsSmallImageCardView extends NewsBaseCardView {

    public PtRoundedImageView newsImage = null;
    public View imageArea;

    public NewsSmallImageCardView(Context context) {
        this(context, null);
    }

    public NewsSmallImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public NewsSmallImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        newsImage = findViewById(R.id.news_image);
        // When the app's font size setting equals 2, both sides of the image use the large card
        // image dimension.
        if (ParticleApplication.instance.fontSize == 2) {
            newsImage.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.card_image_height_large);
            newsImage.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.card_image_height_large);
        }
        imageArea = findViewById(R.id.news_image_area);
    }

    @Override
    public void bindData() {
        // An empty image URL hides both the image and its area. Otherwise the image loads before
        // the base bind fills the text.
        if (TextUtils.isEmpty(news.image)) {
            bindImage(false, null);
        } else {
            bindImage(true, news.image);
        }

        super.bindData();
    }

    public final void bindImage(boolean clickable, String imageUrl) {
        if (clickable) {
            newsImage.setVisibility(View.VISIBLE);
            if (imageArea != null) {
                imageArea.setVisibility(View.VISIBLE);
            }

            // Stored so the base releaseImage can detach the delegate and reset this image.
            networkImage = newsImage;

            if ( !TextUtils.isEmpty(imageUrl) ) {
                newsImage.setVisibility(View.VISIBLE);
                newsImage.setDefaultImageResId(R.drawable.bg_image_holder);
                newsImage.setImageUrl(imageUrl, 5);
                newsImage.setDelegate(this);
            } else {
                // Reached only when a caller passes clickable true with an empty URL. The image is
                // hidden but its area stays visible.
                newsImage.setVisibility(View.GONE);
                newsImage.setDelegate(null);
            }
        } else {
            newsImage.setVisibility(View.GONE);
            if (imageArea != null) {
                imageArea.setVisibility(View.GONE);
            }
        }
    }
}
