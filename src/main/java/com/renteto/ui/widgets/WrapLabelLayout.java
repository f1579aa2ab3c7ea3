/*
 * Lays out item views made by a subclass in wrapping rows. Each child is measured at its natural
 * size, and a new row starts when the next child would pass the available width. onMeasure must
 * run before onLayout, because it stores the width that onLayout wraps against and it counts the
 * rows for the height. Both methods stop adding rows once maxLine is reached. With gravity set to
 * Gravity.CENTER each row is centred horizontally; otherwise rows start at the left edge.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.DimenUtils;

/**
 * Subclasses supply one view per data item through createItemView, and addItems appends those
 * views in list order.
 */
public abstract class WrapLabelLayout<T> extends ViewGroup {
    public static final int DEFAULT_HORIZONTAL_SPACING = DimenUtils.dpToPx(10);
    public static final int DEFAULT_VERTICAL_SPACING = DimenUtils.dpToPx(16);

    public Context context;
    public int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
    public int verticalSpacing = DEFAULT_VERTICAL_SPACING;
    /**
     * Row limit; -1 never equals a row count, so it leaves the rows unlimited.
     */
    public int maxLine = -1;
    /**
     * Width from the last onMeasure pass; onLayout reads it, so it is 0 until the first measure.
     */
    public int availableWidth;

    /**
     * Only the exact value Gravity.CENTER changes the layout; any other value gives left-aligned
     * rows.
     */
    public int gravity;

    public WrapLabelLayout(Context context) {
        this(context, null);
    }

    public WrapLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context);
    }

    public abstract View createItemView(T t, ViewGroup parent);

    public View addItems(List<T> list) {
        for (T t : list) {
            addView(createItemView(t, this));
        }
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount;
        int lineCount = 0;
        int left = 0;
        int top = 0;
        // Centred mode holds back each row: childCount is the row's width including a trailing
        // spacing, and offset is the index of the row's first child, which is placed only once the
        // row is known to be full.
        if (gravity == Gravity.CENTER) {
            childCount = 0;
            top = verticalSpacing;
            int offset = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getMeasuredWidth() + childCount > availableWidth) {
                    if (lineCount == this.maxLine) {
                        break;
                    }
                    lineCount++;
                    // The trailing spacing is removed before centring. For example, with
                    // availableWidth 300, spacing 10 and two children of 100 px, childCount is 220
                    // and left is (300 - 210) / 2 = 45, so the children land at 45 and 155.
                    left = (availableWidth - (childCount - this.horizontalSpacing)) / 2;
                    for (int c = offset; c < i; c++) {
                        View childView = getChildAt(c);
                        childView.layout(left, top, childView.getMeasuredWidth() + left, childView.getMeasuredHeight() + top);
                        left += childView.getMeasuredWidth() + this.horizontalSpacing;
                    }
                    top += child.getMeasuredHeight() + this.verticalSpacing;
                    offset = i;
                    childCount = 0;
                }
                childCount += child.getMeasuredWidth() + this.horizontalSpacing;
            }
            // The last row is never closed inside the loop, so it is summed and centred here
            // unless the loop stopped at maxLine.
            if (lineCount != this.maxLine) {
                childCount = 0;
                for (int sub = offset; sub < getChildCount(); sub++) {
                    childCount += getChildAt(sub).getMeasuredWidth() + this.horizontalSpacing;
                }
                left = (availableWidth - (childCount - this.horizontalSpacing)) / 2;
                for (int c = offset; c < getChildCount(); c++) {
                    View child = getChildAt(c);
                    child.layout(left, top, child.getMeasuredWidth() + left, child.getMeasuredHeight() + top);
                    left += child.getMeasuredWidth() + this.horizontalSpacing;
                }
                return;
            }
            return;
        }
        childCount = getChildCount();
        int offset = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getMeasuredWidth() + offset > this.availableWidth) {
                // Here maxLine counts every row including the first, so a value of 2 stops before
                // a third row starts.
                if (lineCount + 1 == this.maxLine) {
                    break;
                }
                lineCount++;
                left = 0;
                top += child.getMeasuredHeight() + this.verticalSpacing;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                offset = 0;
            } else {
                // The first row gets verticalSpacing above it, matching the spacing onMeasure adds
                // for each row.
                if (i == 0) {
                    top += this.verticalSpacing;
                }
                child.layout(offset, top, offset + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            offset += child.getMeasuredWidth() + this.horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        this.availableWidth = width;
        // Children are measured with no width or height limit, so each reports its natural size.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        int childCount = getChildCount();
        int rowWidth = 0;
        int lineCount = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            // The first child always opens a row. For example, at width 300 with spacing 10,
            // children of 100 px add 110 each, so the third child (100 + 220 = 320) opens a second
            // row.
            if (i == 0 || child.getMeasuredWidth() + rowWidth > width) {
                if (lineCount == this.maxLine) {
                    break;
                }
                lineCount++;
                // Each row's height comes from the child that opens it, plus verticalSpacing.
                height += child.getMeasuredHeight() + this.verticalSpacing;
                rowWidth = 0;
            }
            rowWidth += child.getMeasuredWidth() + this.horizontalSpacing;
        }
        setMeasuredDimension(width, height);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }
}
