/*
 * A FrameLayout inside a ViewPager2 page that decides per gesture whether its children or the
 * enclosing pager get the drag. On attach it finds the nearest ViewPager2 ancestor, and on
 * ACTION_DOWN it reads that pager's orientation. On the first move past touch slop it asks
 * ancestors not to intercept when the move runs across the pager's axis, leaving moves along the
 * axis to the pager. UP and CANCEL release that request, and every event still reaches
 * super.dispatchTouchEvent.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;
import com.renteto.ParticleApplication;


public class StrictScrollPager2Child extends FrameLayout {

    public ViewPager2 viewPager = null;
    /**
     * Read from the application instance, not the view's own context.
     */
    public final float touchSlop = ViewConfiguration.get(ParticleApplication.instance).getScaledTouchSlop();
    public float downX = 0;
    public float downY = 0;
    /**
     * Once either flag is set, later moves skip the decision until the next ACTION_DOWN.
     */
    public boolean isIntercepting = false;
    public boolean isPassThrough = false;
    public boolean isHorizontalPager = false;
    public boolean isVerticalPager = false;


    public StrictScrollPager2Child(Context context) {
        super(context);

    }

    public StrictScrollPager2Child(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public StrictScrollPager2Child(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                isIntercepting = false;
                isPassThrough = false;
                isVerticalPager = (viewPager != null && viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL);
                isHorizontalPager = (viewPager != null && viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL);
                if (isHorizontalPager && isVerticalPager) {
                    isIntercepting = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // With no pager found the gesture passes through and this view never blocks
                // interception.
                if (!isHorizontalPager && !isVerticalPager) {
                    isPassThrough = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isIntercepting || isPassThrough) break;

                final float upX = event.getX();
                final float upY = event.getY();
                float dx = Math.abs(upX - downX);
                float dy = Math.abs(upY - downY);

                // Ignore moves shorter than the touch slop
                boolean isValid = !(Math.hypot(dx, dy) < touchSlop);
                if (!isValid) break;

                // A move across the pager's axis stays with this child, a move along it goes to the pager
                if (dx > dy) {
                    isIntercepting = isVerticalPager;
                    isPassThrough = !isIntercepting && isHorizontalPager;
                }

                if (dy > dx) {
                    isIntercepting = isHorizontalPager;
                    isPassThrough = !isIntercepting && isVerticalPager;
                }

                if (isIntercepting) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Lets ancestors intercept again once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Walks up until the first ViewPager2 or the root; if none is found, viewPager keeps its
        // earlier value, which is null on first attach.
        ViewParent parent = this;
        do {
            parent = parent.getParent();
            if (parent == null) {
                break;
            }
            if (parent instanceof ViewPager2) {
                viewPager = (ViewPager2) parent;
            }
        } while (!(parent instanceof ViewPager2));
    }
}
