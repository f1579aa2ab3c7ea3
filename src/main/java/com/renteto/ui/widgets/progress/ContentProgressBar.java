package com.renteto.ui.widgets.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal progress bar at the top of the article's loading cover.
 */
public class ContentProgressBar extends ProgressBar {
    public ContentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
