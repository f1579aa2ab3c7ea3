/*
 * A ViewPager with two switches. scrollEnabled gates both interception and touch handling, so
 * swiping can be turned off while setCurrentItem still changes pages. hasAnimation, when false,
 * makes every page change jump without smooth scrolling.
 */
package com.renteto.ui.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollControlViewPager extends ViewPager {

    public boolean scrollEnabled = true;
    public boolean hasAnimation = true;

    public ScrollControlViewPager(Context context) {
        super(context);
    }

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If scrolling is disabled, the event is never intercepted and touches fall through to
        // child views.
        return (scrollEnabled && super.onInterceptTouchEvent(ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return  (scrollEnabled && super.onTouchEvent(ev));
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Smooth scrolling happens only if the caller asks for it and animation is enabled.
        super.setCurrentItem(item, smoothScroll && hasAnimation); //check has animation
    }

    @Override
    public void setCurrentItem(int item) {
        if(hasAnimation){
            super.setCurrentItem(item);
        }else{
            super.setCurrentItem(item, false); //do not animate
        }

    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }
}
