/*
 * Lets pull-to-refresh start only when the list held by the registered listener is scrolled to its
 * very top, and gives up a gesture once it drifts sideways. The base class calls canChildScrollUp
 * to decide whether a downward drag belongs to the list or starts a refresh. onInterceptTouchEvent
 * records the X of each down event and compares every later move against the system touch slop
 * before deferring to the base class.
 */
package com.renteto.ui.base.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.SheetController;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Declares no methods; canChildScrollUp casts the registered object to SheetController, so
     * only a SheetController can be set without a ClassCastException.
     */
    public interface OnChildScrollUpListener {}

    public CustomSwipeRefreshLayout.OnChildScrollUpListener scrollUpListener;
    /**
     * Distance in pixels, already scaled for screen density, that a finger must move before it
     * counts as a drag.
     */
    public int touchSlop;
    /**
     * X of the most recent ACTION_DOWN; each ACTION_MOVE measures sideways travel from it.
     */
    public float downX;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollUpListener != null) {
            SheetController controller = (SheetController) scrollUpListener;
            RecyclerView recyclerView = controller.recyclerView;
            RecyclerView.LayoutManager layoutManager;
            // The list can still scroll up unless its first item is fully shown at the top
            if (recyclerView != null && (layoutManager = recyclerView.getLayoutManager()) instanceof LinearLayoutManager
                    && (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 0
                    || controller.recyclerView.getChildAt(0) == null
                    || controller.recyclerView.getChildAt(0).getTop() < 0)) {
                return true;
            }
        }
        // No listener, no RecyclerView or a non-linear layout manager all fall through here, so
        // the refresh gesture is allowed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(ev.getX() - downX);
                // With a slop of 24 px, moving 30 px sideways returns false, which leaves the
                // gesture to the child, such as a horizontally swiping view. Smaller moves fall
                // out of the switch to the base class.
                if (xDiff > touchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setOnChildScrollUpListener(CustomSwipeRefreshLayout.OnChildScrollUpListener listener) {
        scrollUpListener = listener;
    }
}
