/*
 * A grid that lays out all its rows at full height instead of scrolling them. It does this by
 * measuring against a very large height limit, so it can sit inside a scrolling parent.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NBGridView extends GridView {
    public NBGridView(Context context) {
        super(context);
    }

    public NBGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so MAX_VALUE >> 2 is a size that fits
        // the remaining bits. AT_MOST lets the grid take as much height as its content needs.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
