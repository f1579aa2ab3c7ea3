/*
 * Text-only news card that relies entirely on the base card's lookup and binding. Its bindViews
 * override only calls the base version, so it finds the same shared views.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

public class NewsNoImageCardView extends NewsBaseCardView {
    public NewsNoImageCardView(Context context) {
        this(context, null);
    }

    public NewsNoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public NewsNoImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }
}
