/*
 * Both touch hooks pass the event to ViewPager only while pagingEnabled is true. Otherwise they
 * report it as unhandled, so the pager neither intercepts swipes nor consumes touches.
 * setPagingEnabled can change this at any time, and the change applies from the next event.
 */
package com.renteto.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// ViewPager whose paging can be switched off; exceptions thrown while handling touches are swallowed
public class ParticleNewsViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public ParticleNewsViewPager(Context context) {
        super(context);
    }

    public ParticleNewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (pagingEnabled) {
                return super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disabled paging and a caught exception both end here, and the event is treated as not
        // handled.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (pagingEnabled) {
                return super.onTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

}
