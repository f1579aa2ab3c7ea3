/*
 * A web view that makes its measured height at least the visible screen area: screen height minus
 * the bottom bar, the top bar and 10 pixels. Content taller than that is capped at 50 screens, and
 * a PartialLayoutTask is posted to the main handler. invalidate detects when content first has a
 * height, records the time once and tells the content listener. The partial ratio and visibility
 * listener are only stored in this class.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import lite.newsbreak.R;

import unnamed.DimenUtils;
import unnamed.AppExecutors2;
import unnamed.ImageSizeCache;
import unnamed.PartialLayoutTask;

public class NBPartialWebView extends NBWebView {
    public interface PartialContentListener {
        void onContentReady();
    }

    public interface PartialViewListener {
        void onPartialVisibilityChanged(View view, boolean isVisibleForTheUser);
    }

    public PartialViewListener partialViewListener;
    public PartialContentListener contentListener;
    public float partialRatio = 0;
    public boolean contentReady = false;
    public long contentInitTime2 = 0;

    public NBPartialWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBPartialWebView(Context context) {
        super(context);
    }

    public NBPartialWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowPartial(float r) {
        partialRatio = r;
    }

    public void setPartialViewListener(PartialViewListener listener) {
        partialViewListener = listener;
    }

    @Override
    public void setNBWebViewListener(PartialContentListener listener) {
        contentListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int screenHeight = DimenUtils.getScreenHeight();
        // Bar sizes are cached in static ImageSizeCache fields shared by all instances. -1 marks a
        // size not yet computed.
        if (ImageSizeCache.bottomBarSize == -1) {
            ImageSizeCache.bottomBarSize = DimenUtils.getDimension(R.dimen.bottom_bar_size);
        }
        screenHeight -= ImageSizeCache.bottomBarSize;
        if (ImageSizeCache.topBarSize == -1) {
            ImageSizeCache.topBarSize = DimenUtils.dpToPx(50);
        }
        // Example: a screen of 2000 with bottom and top bars of 150 each gives 2000 - 150 - 150 -
        // 10 = 1690.
        screenHeight = screenHeight - ImageSizeCache.topBarSize - 10;
        // Shorter content is stretched to the full 1690, so the view always fills the visible
        // area.
        if (height < screenHeight) {
            setMeasuredDimension(width, screenHeight);
        } else {
            // With 1690 the cap is 84500. A taller measured height is clamped to that, and a
            // smaller one is kept.
            double maxHeight = screenHeight * 50.0;
            setMeasuredDimension(width, height > maxHeight ? (int) maxHeight : height);
            // The task is posted on every measure pass that reaches this branch, not just the
            // first.
            AppExecutors2.mainHandler.post(new PartialLayoutTask(NBPartialWebView.this));
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // contentReady latches on the first redraw with a nonzero content height, so the time and
        // the listener call happen only once.
        if (!contentReady && getContentHeight() != 0) {
            contentReady = true;
            contentInitTime2 = System.currentTimeMillis();
            if (contentListener != null) {
                contentListener.onContentReady();
            }
        }
    }

    /**
     * Returns 0 until content has been detected in invalidate.
     */
    @Override
    public long getContentInitTime() {
        return contentInitTime2;
    }
}
