/*
 * Before a horizontal LinearLayout with an exact width is measured, lowers the max width of its
 * first ellipsizing TextView by however much all the children together overflow that width. The
 * text then ellipsizes instead of pushing its siblings out. No limit is applied if a second
 * ellipsizing TextView, a weighted child or a child without layout params is found.
 */
package com.renteto.ui.widgets.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextView textView = null;
        if (getOrientation() == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            View child;
            TextView tv;
            int childCount = getChildCount();
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Children are measured with no width limit to find their natural widths.
            int measureSpecWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);

            boolean end = false;
            int targetWidth = 0;

            for (int i = 0; !end && i < childCount; i++) {
                child = getChildAt(i);

                if (child == null || child.getVisibility() == GONE) {
                    continue;
                }

                if (child instanceof TextView) {
                    tv = (TextView) child;
                    if (tv.getEllipsize() != null) {
                        if (textView == null) {
                            // Any limit from an earlier pass is cleared first, so the TextView
                            // reports its full text width.
                            tv.setMaxWidth(Integer.MAX_VALUE);
                            textView = tv;
                        } else {
                            end = true;
                        }
                    }
                }

                measureChildWithMargins(child, measureSpecWidth, 0, heightMeasureSpec, 0);

                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp == null) {
                    end = true;
                    continue;
                }

                // a weighted child stops the ellipsizing
                end |= lp.weight > 0;
                targetWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            if (!end && textView != null && targetWidth != 0 && targetWidth > maxWidth) {
                // For example, maxWidth 300, a total of 360 and a TextView 200 px wide give a
                // limit of 140; an overflow larger than the TextView gives 0.
                int resultWidth = textView.getMeasuredWidth() - (targetWidth - maxWidth);
                textView.setMaxWidth(resultWidth >= 0 ? resultWidth : 0);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
