/*
 * A ViewPager that leaves touches in a top band, the height of the deals tab dimension, to its
 * parent instead of intercepting them as swipes. Exceptions thrown while dispatching or
 * intercepting touches are caught and printed. The event is then reported as handled.
 */
package com.renteto.ui.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import lite.newsbreak.R;

public class ParticleViewPager extends ViewPager {

    public final int tabHeight;

    public ParticleViewPager(Context context) {
        super(context);
        tabHeight = context.getResources().getDimensionPixelOffset(R.dimen.deals_tab_height);
    }

    public ParticleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabHeight = context.getResources().getDimensionPixelOffset(R.dimen.deals_tab_height);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches above tabHeight are never claimed for paging, so views in the tab area get them.
        if (ev.getY() < tabHeight) {
            // Let the parent handle touches on the tab area
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }
}
