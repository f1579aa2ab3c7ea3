/*
 * Draws one rounded bar near the bottom of the view, with edges interpolated between the current
 * tab and the next. CommonNavigator supplies the tab list through setTabs and the pager position
 * through onPageScrolled; each call stores its state and invalidates. onDraw then derives the bar
 * from the tabs' laid-out positions at draw time.
 */
package com.renteto.ui.widgets.nbtablayout.common.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndicatorView;

/**
 * A rounded line under the current tab. Mode 0 spans the whole tab, mode 1 the tab without its
 * padding, mode 2 a fixed lineWidth centred on the tab. While the pager moves, the line's start and
 * end edges travel to the next tab along their own interpolators.
 */
public class LinePagerIndicator extends View implements IndicatorView {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Chooses how edges measures a tab; any value other than 1 or 2 spans the whole tab, as 0
     * does.
     */
    public int mode = MODE_MATCH_EDGE;
    public float yOffset;
    /**
     * lineHeight starts at 0, so no bar shows until setLineHeight is called.
     */
    public float lineHeight;
    public float lineWidth;
    public float roundRadius;
    public Interpolator startInterpolator = new LinearInterpolator();
    public Interpolator endInterpolator = new LinearInterpolator();
    /**
     * When this is null or empty the paint keeps its default colour; otherwise the colour cycles
     * by tab index.
     */
    public List<Integer> colors;
    public List<View> tabs = new ArrayList<>();
    public int position;
    public float positionOffset;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        this.startInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        this.endInterpolator = interpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = java.util.Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void setTabs(List<View> tabs) {
        this.tabs = tabs;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        // Position is clamped into the tab range and next stops at the last tab, so the bar holds
        // still over the last tab. Example with 3 tabs: position 5 gives current 2 and next 2.
        int current = Math.min(Math.max(position, 0), tabs.size() - 1);
        int next = Math.min(current + 1, tabs.size() - 1);
        float[] from = edges(tabs.get(current));
        float[] to = edges(tabs.get(next));
        // Example: from-edges 0 and 100, to-edges 100 and 180 and an offset of 0.5 with linear
        // interpolators give left 50 and right 140. Different interpolators let one edge lead the
        // other.
        float left = from[0] + (to[0] - from[0]) * startInterpolator.getInterpolation(positionOffset);
        float right = from[1] + (to[1] - from[1]) * endInterpolator.getInterpolation(positionOffset);
        if (colors != null && !colors.isEmpty()) {
            paint.setColor(colors.get(current % colors.size()));
        }
        lineRect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float[] edges(View tab) {
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mode == MODE_WRAP_CONTENT) {
            left += tab.getPaddingLeft();
            right -= tab.getPaddingRight();
        } else if (mode == MODE_EXACTLY) {
            // Example: a tab spanning 40 to 140 with lineWidth 60 gives 60 to 120; the line may be
            // wider than the tab.
            float center = (left + right) / 2f;
            left = center - lineWidth / 2f;
            right = center + lineWidth / 2f;
        }
        return new float[] {left, right};
    }
}
