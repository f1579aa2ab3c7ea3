package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Watches the touches of a screen for a quick horizontal fling; a fling to the right is the
 * swipe-back gesture. It only observes: the touches still go to the views.
 */
public class SwipeBackDetector {
    public interface Callback {
        void onSwipeLeft();

        void onSwipeRight();
    }

    public final GestureDetector gestureDetector;

    public SwipeBackDetector(Context context, final Callback callback) {
        final float minDistance = 100 * context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (down == null || up == null) {
                    return false;
                }
                float dx = up.getX() - down.getX();
                float dy = up.getY() - down.getY();
                // Mostly sideways and far enough, e.g. 150dp right and 40dp down is a right swipe.
                if (Math.abs(dx) < minDistance || Math.abs(dx) < Math.abs(dy) * 2) {
                    return false;
                }
                if (dx > 0) {
                    callback.onSwipeRight();
                } else {
                    callback.onSwipeLeft();
                }
                return true;
            }
        });
    }

    public void onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }
}
