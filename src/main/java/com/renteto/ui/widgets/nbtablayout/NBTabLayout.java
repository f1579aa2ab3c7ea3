/*
 * Hosts one CommonNavigator at a time, filling the whole frame, and forwards the three pager
 * callbacks to it. Nothing here listens to a pager, so the pager's owner must call these methods
 * itself; while no navigator is set, the calls are ignored.
 */
package com.renteto.ui.widgets.nbtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renteto.ui.widgets.nbtablayout.common.CommonNavigator;

/**
 * Holds a CommonNavigator and passes the pager's page events on to it.
 */
public class NBTabLayout extends FrameLayout {
    public CommonNavigator navigator;

    public NBTabLayout(Context context) {
        super(context);
    }

    public NBTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again does nothing, so it is not detached and re-added.
        if (this.navigator == navigator) {
            return;
        }
        // The old navigator is cleared before the new one is added; passing null leaves the frame
        // empty.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
