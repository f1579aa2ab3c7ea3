/*
 * Turns horizontal gestures over a vertical LinearLayout into swipe-left, swipe-right and
 * double-tap callbacks on an OnSwipingListener. onInterceptTouchEvent watches events bound for the
 * children and takes over the gesture once horizontal movement beats vertical movement by the
 * touch slop. onTouchEvent then judges the finished gesture by fling speed, or by distance and
 * press time. Both methods share the down position, the drag state and one VelocityTracker, which
 * is created lazily and released at the end of each gesture. Touches inside the configured
 * vertical zone are left to the children.
 */
package com.renteto.ui.widgets.linearlayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import lite.newsbreak.R;

public class SwipableVerticalLinearLayout extends LinearLayout {

    public VelocityTracker velocityTracker;
    /**
     * 0 while idle and 1 once a horizontal drag is detected; reset on up or cancel.
     */
    public int touchState = 0;
    public float downX;
    public float downY;
    public int activePointerId = -1;
    /**
     * Replaced in each constructor by the system's scaled touch slop.
     */
    public int touchSlop = 20;

    /**
     * Both bounds are exclusive and measured in pixels from the top, with the first child's scroll
     * offset added; a max of 0 turns the zone off.
     */
    public int touchZoneMin = 0; //touch ignored area
    public int touchZoneMax = 0;

    public long lastClickTime = 0;
    public boolean isDoubleClick = false;
    public float upX = 0;
    public float upY = 0;
    public long upEventTime = 0;
    /**
     * Horizontal velocity in pixels per second at the last up or cancel; a positive value means
     * rightward.
     */
    public int flingVelocityX;

    public OnSwipingListener swipingListener = null;

    public boolean swipeEnabled = true;

    public interface OnSwipingListener {
        void onTap();
        void onSwipeLeft();
        void onSwipeRight();
    }

    public SwipableVerticalLinearLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwipableVerticalLinearLayout(Context context,
                                        AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        readAttributes(context, attrs);
    }

    /**
     * Both bounds default to 0 when unset, which leaves the ignored zone off.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.nb_attr);
        touchZoneMin = a.getDimensionPixelSize(R.styleable.nb_attr_touchZoneMin, 0);
        touchZoneMax = a.getDimensionPixelSize(R.styleable.nb_attr_touchZoneMax, 0);
        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }

        if (touchZoneMax > 0) {
            View firstChild = getChildAt(0);
            int scrollY = firstChild != null ? firstChild.getScrollY() : 0;
            int location = (int) event.getY() + scrollY;
            if (location < touchZoneMax && location > touchZoneMin) {
                return false;
            }
        }

        // The layout's own click handling also sees the event, and its result decides below
        // whether a drag is intercepted.
        boolean result = super.onTouchEvent(event);
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        int action = event.getAction();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        // Once a drag is detected, every later event is taken from the children.
        if (touchState == 1) {
            return true;
        }

        switch (action) {
            default:
                break;

            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                downX = event.getX();
                downY = event.getY();

                long currentTime = System.currentTimeMillis();
                long deltaTime = currentTime - lastClickTime;
                // A down within 500 ms of the previous down marks a possible double tap.
                isDoubleClick = (deltaTime < 500) ? true : false;
                lastClickTime = currentTime;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    break;
                }

                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                float dx = Math.abs(downX - x);
                float dy = Math.abs(downY - y);
                // For example, dx 40 and dy 10 with a slop of 16 give 30, which is enough to start
                // a drag; movement that is mostly vertical never starts one.
                if ((int) dx - (int) dy > touchSlop) {
                    touchState = 1;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            // Up has no break, so it shares the cancel handling.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                if (isDoubleClick) {
                    isDoubleClick = false;
                    float deltaX = event.getX() - downX;
                    float deltaY = event.getY() - downY;
                    // The tap fires only if the second touch lifts within 100 ms of its down and
                    // the signed x and y offsets sum to less than 80.
                    if ((deltaX + deltaY) < 80
                            && (System.currentTimeMillis() - lastClickTime < 100)) {
                        if (swipingListener != null) {
                            swipingListener.onTap();
                            return true;
                        }
                    }
                }
                touchState = 0;
                break;
        }
        // touchState has already been reset for up and cancel, so those events are not intercepted
        // here.
        if (touchState != 0 && result) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchZoneMax > 0) {
            View firstChild = getChildAt(0);
            int scrollY = firstChild != null ? firstChild.getScrollY() : 0;
            int location = (int) event.getY() + scrollY;
            if (location < touchZoneMax && location > touchZoneMin) {
                return false;
            }
        }

        boolean result = super.onTouchEvent(event);
        // Without clickability the swipe logic is skipped and the default result is returned.
        if (!isClickable()) {
            return result;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            default: break;

            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                upX = event.getX();
                upY = event.getY();
                upEventTime = event.getEventTime();
                touchState = 0;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }

                // Units of 1000 give pixels per second; the tracker is then recycled so the next
                // gesture obtains a fresh one.
                velocityTracker.computeCurrentVelocity(1000);
                flingVelocityX = (int) velocityTracker.getXVelocity();

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                // Fast flings are checked first. For example, a down at 100, an up at 250 and a
                // velocity of 800 cover 150 px at more than 500 px/s, so the gesture counts as a
                // right swipe and is consumed even with no listener set.
                if (Math.abs(upX - downX) > 120 && flingVelocityX > 500) {
                    if (swipingListener != null) {
                        swipingListener.onSwipeRight();
                    }
                    return true;
                } else if (Math.abs(upX - downX) > 120 && flingVelocityX < -500) {
                    if (swipingListener != null) {
                        swipingListener.onSwipeLeft();
                    }
                    return true;
                }

                // Otherwise a gesture that moved more vertically than horizontally, or more than
                // 180 px vertically, is not a swipe.
                if ((Math.abs(downX - upX) < Math.abs(downY - upY))
                        || (Math.abs(downY - upY) > 180)) {
                    result = false;
                    break;
                }
                // A slow swipe needs more than 180 px of horizontal travel within 500 ms of the
                // down.
                long pressTime = upEventTime - event.getDownTime();
                if (downX < upX) {
                    if (pressTime < 500 && (upX - downX) > 180) {
                        if (swipingListener != null) {
                            swipingListener.onSwipeRight();
                        }
                        return true;
                    }
                } else {
                    if (pressTime < 500 && (downX - upX) > 180) {
                        if (swipingListener != null) {
                            swipingListener.onSwipeLeft();
                        }
                        return true;
                    }
                }
                result = false;
                break;
        }
        // A layout that is still clickable here returns true, so it keeps receiving the rest of
        // the gesture.
        return false || isClickable() || result;
    }

    public void setOnSwipingListener(OnSwipingListener listener) {
        this.swipingListener = listener;
    }

    /**
     * Only the swipe handling is toggled; super is not called, so the view's own enabled state
     * stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
