/*
 * Seek bar whose positions match the push frequency names, with a gray round mark drawn under each
 * position. onDraw paints the marks first and then lets the normal seek bar draw its track and
 * thumb on top of them.
 */
package com.renteto.ui.widgets.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import unnamed.DimenUtils;
import unnamed.FrequencyUtils;

/**
 * Seek bar with one position per push frequency and a round mark drawn at each position.
 */
public class MarkSeekBar extends AppCompatSeekBar {
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float markRadius = DimenUtils.dpToPx(3);

    public MarkSeekBar(Context context) {
        this(context, null);
    }

    public MarkSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One position per name: four names give max 3, so positions 0 to 3. FontSizeSeekBar sets
        // its own max after this.
        setMax(FrequencyUtils.FREQUENCY_NAMES.length - 1);
        markPaint.setColor(0xFFBDBDBD);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int max = getMax();
        // With max 0 there is one position and nothing to space out; skipping it also avoids
        // dividing by zero.
        if (max > 0) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float y = getHeight() / 2f;
            for (int i = 0; i <= max; i++) {
                // Marks are spaced evenly across the padded width: left 20, width 300, max 3 puts
                // them at x 20, 120, 220 and 320.
                canvas.drawCircle(left + width * i / max, y, markRadius, markPaint);
            }
        }
        // Called after the marks so the track and thumb cover them.
        super.onDraw(canvas);
    }
}
