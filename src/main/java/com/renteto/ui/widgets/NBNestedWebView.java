/*
 * A web view that joins nested scrolling as the child. It sends vertical drags first to the
 * scrolling parent and then to the page. onTouchEvent works on a copy of each event. Once a
 * vertical move passes the touch slop it starts a nested scroll, offers each delta to the parent
 * through pre-scroll, lets the web view scroll, and reports the consumed and leftover distance
 * through dispatchNestedScroll. nestedOffsetY adds up how far the view moved in the window, so the
 * copied event's coordinates are corrected. The NestedScrollingChild methods delegate to one
 * helper that holds the nested-scroll state.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NBNestedWebView extends NBWebView implements NestedScrollingChild {
    /**
     * Last y in the raw event's coordinates, adjusted by the parent's offsets, used to work out
     * each move's delta.
     */
    public int lastY;
    public float lastX;
    public boolean isHorizontalDrag = false;
    public boolean isNestedScrolling = false;
    /**
     * Total distance this view has moved in the window since ACTION_DOWN. It is added to each
     * copied event so the page sees steady coordinates.
     */
    public int nestedOffsetY;
    /**
     * Output arrays reused across dispatch calls. The helper fills index 1 with the vertical
     * offset or consumed distance.
     */
    public final int[] nestedOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    public final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);

    public NBNestedWebView(Context context) {
        this(context, null);
    }

    public NBNestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NBNestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The copy is offset and passed on, so the caller's event is not changed. Every return
        // path recycles it.
        MotionEvent vNestedMotionEvent = MotionEvent.obtain(event);
        boolean result = false;
        final int action = vNestedMotionEvent.getActionMasked();
        if(action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // x and y are read before the offset is applied, so lastX and lastY follow raw positions.
        int y = (int) vNestedMotionEvent.getY();
        float x = vNestedMotionEvent.getX();
        vNestedMotionEvent.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(vNestedMotionEvent);
                lastY = y;
                lastX = x;
                isHorizontalDrag = false;
                isNestedScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isNestedScrolling) {
                    // The horizontal check runs only until nesting starts. Once a gesture counts
                    // as horizontal, it goes straight to the web view until the next ACTION_DOWN.
                    if(Math.abs(lastX - x) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        isHorizontalDrag = true;
                    }
                    if(isHorizontalDrag) {
                        result = super.onTouchEvent(vNestedMotionEvent);
                        vNestedMotionEvent.recycle();
                        return result;
                    }
                }

                // deltaY is positive when the finger moves up, e.g. lastY 500 and y 470 give 30.
                // Before nesting starts, it is measured from the down position.
                int deltaY = lastY - y;
                if (Math.abs(deltaY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isNestedScrolling = true;
                    startNestedScroll(SCROLL_AXIS_VERTICAL);
                }
                // Once nesting has begun, each move offers only the distance since the last one.
                if (isNestedScrolling) {
                    lastY = y;
                }
                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, nestedOffset)) {
                    // Example: if the parent consumes 20 of 30, only 10 goes on to the page.
                    deltaY -= scrollConsumed[1];
                    // The view moved by nestedOffset[1] in the window. lastY and the event are
                    // shifted by that amount so the next delta is not inflated by the view's own
                    // move.
                    lastY = y - nestedOffset[1];
                    vNestedMotionEvent.offsetLocation(0, -nestedOffset[1]);
                    nestedOffsetY += nestedOffset[1];
                }

                int scrollYBefore = getScrollY();
                result = super.onTouchEvent(vNestedMotionEvent);

                // NestedScroll: what the page scrolled is consumed, the rest is left to the parent.
                int scrolledY = getScrollY() - scrollYBefore;
                // Example: with 10 left and the page scrolling 4, the call reports 4 consumed and
                // 6 unconsumed.
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, nestedOffset)) {
                    vNestedMotionEvent.offsetLocation(0, nestedOffset[1]);
                    nestedOffsetY += nestedOffset[1];
                    // Same correction as in pre-scroll, for any movement the parent made while
                    // taking the leftover.
                    lastY -= nestedOffset[1];
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                result = super.onTouchEvent(vNestedMotionEvent);
                // Ends the nested scroll on release or cancel, so the parent stops expecting
                // scroll deltas from this gesture.
                stopNestedScroll();
                break;
            default:
                result = super.onTouchEvent(vNestedMotionEvent);
                break;
        }
        vNestedMotionEvent.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Nested scrolls started here are always of the touch type, the same type that
        // stopNestedScroll ends.
        return childHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
