package com.renteto.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;


/**
 * WebView that offers its vertical drags to a nested-scrolling parent before and after scrolling
 * its own content. Nested scroll calls are forwarded to nestedHelper.
 */
public class NestedWebView extends ParticleBaseWebView implements NestedScrollingChild {

    public final int[] consumedOffset = new int[2];
    public final int[] scrollOffset = new int[2];
    public final NestedScrollingChildHelper nestedHelper;
    public int lastTouchY;
    public int nestedOffsetY;

    public NestedWebView(Context context) {
        this(context,null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue = false;
        // Works on a copy so the offsets below do not change the event the caller holds.
        MotionEvent event = MotionEvent.obtain(ev);
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // nestedOffsetY holds how far the view has moved in the window during this gesture. It
            // is reset on each down.
            nestedOffsetY = 0;
        }
        // Raw Y is read before the offset is applied, so lastTouchY compares unshifted positions.
        int eventY = (int) event.getY();
        event.offsetLocation(0,nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(event);
                lastTouchY = eventY;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = lastTouchY - eventY;
                // Nested scrolling only starts once the drag passes touch slop.
                if (Math.abs(deltaY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    startNestedScroll(SCROLL_AXIS_VERTICAL);
                }
                // The parent scrolls first. The third array receives what it consumed and the
                // fourth how far this view moved, and both are removed from the delta and from
                // later coordinates.
                // Once a nested parent has accepted the scroll, each move offers only the
                // distance since the last one; before that the slop check sees the whole drag.
                if (hasNestedScrollingParent()) {
                    lastTouchY = eventY;
                }
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, consumedOffset)) {
                    deltaY -= scrollOffset[1];
                    lastTouchY = eventY - consumedOffset[1];
                    event.offsetLocation(0,-consumedOffset[1]);
                    nestedOffsetY += consumedOffset[1];
                }
                int scrollYBefore = getScrollY();
                returnValue = super.onTouchEvent(event);
                // What the page scrolled is consumed; the rest of deltaY is offered to the parent
                // as unconsumed, and any window shift is folded into the offsets again.
                int scrolledY = getScrollY() - scrollYBefore;
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, consumedOffset)) {
                    event.offsetLocation(0,consumedOffset[1]);
                    nestedOffsetY += consumedOffset[1];
                    lastTouchY -=consumedOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            // Up and cancel end the nested scroll so the parent does not wait for more deltas.
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(event);
                stopNestedScroll();
                break;
            default:
                returnValue = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return returnValue;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,offsetInWindow);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Stop any running nested scroll before the state changes
        if (nestedHelper.isNestedScrollingEnabled()) {
            stopNestedScroll();
        }
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx,dy,consumed,offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX,velocityY,consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
