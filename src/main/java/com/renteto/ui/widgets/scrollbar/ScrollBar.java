package com.renteto.ui.widgets.scrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar beside the article: its thumb shows how far the article has been read.
 */
public class ScrollBar extends View {
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 at the top of the article, 1 at its end. */
    public float progress = 0f;

    public ScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.GRAY);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb is a tenth of the bar's height and slides from top to bottom.
        float thumbHeight = getHeight() / 10f;
        float top = (getHeight() - thumbHeight) * progress;
        canvas.drawRect(0, top, getWidth(), top + thumbHeight, thumbPaint);
    }
}
