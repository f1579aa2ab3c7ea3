/*
 * Smooth scroller that, once the target view is laid out, computes how far to move it to fit the
 * padded viewport on each scrollable axis. It then animates that move with a decelerating
 * interpolator. The time comes from the straight-line distance at 25 ms per inch of screen, then
 * divided by 0.3356 and rounded up.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnapScrollSmoother extends LinearSmoothScroller {
    /**
     * Cached ms-per-pixel speed; calculated marks it filled, so the display metrics are read only
     * once.
     */
    public float scaleFactor;
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DisplayMetrics displayMetrics;
    public boolean calculated = false;
    public int deltaX = 0;
    public int deltaY = 0;
    public PointF targetVector;

    public SnapScrollSmoother(Context context) {
        super(context);
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int i;
        int i2 = 0;
        if (this.mTargetVector == null) {
            i = 0;
        } else {
            float f = this.mTargetVector.x;
            // The horizontal snap preference is the sign of the target vector's x (-1, 0 or 1), or
            // 0 when there is no vector.
            i = (f == 0.0f ? 0 : f > 0.0f ? 1 : -1);
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // The horizontal distance stays 0 unless a layout manager exists and scrolls horizontally.
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            i = 0;
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            i = calculateDtToFit(layoutManager.getDecoratedLeft(view) - layoutParams.leftMargin, layoutManager.getDecoratedRight(view) + layoutParams.rightMargin, layoutManager.getPaddingLeft(), layoutManager.getWidth() - layoutManager.getPaddingRight(), i);
        }
        int vectorDirection = getVectorDirection();
        RecyclerView.LayoutManager layoutManager2 = getLayoutManager();
        if (layoutManager2 != null && layoutManager2.canScrollVertically()) {
            RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
            i2 = calculateDtToFit(layoutManager2.getDecoratedTop(view) - layoutParams2.topMargin, layoutManager2.getDecoratedBottom(view) + layoutParams2.bottomMargin, layoutManager2.getPaddingTop(), layoutManager2.getHeight() - layoutManager2.getPaddingBottom(), vectorDirection);
        }
        // Euclidean distance over both axes, truncated: dx 300 and dy 400 give 500.
        int distance = (int) Math.sqrt((i2 * i2) + (i * i));
        // At 480 dpi, 500 px takes ceil(500*25/480) = 27 ms, and 27/0.3356 rounds up to 81 ms.
        int time = (int) Math.ceil(calculateTimeForDeceleration(distance) / 0.3356);
        // A zero time, such as when the view already fits, leaves the action untouched. The signs
        // flip because the computed values move the view, while the scroll moves the content.
        if (time > 0) {
            action.update(-i, -i2, time, this.decelerateInterpolator);
        }
    }

    /**
     * Snap rule for one axis, with view edges i..i2 and viewport i3..i4. A preference of -1 aligns
     * the starts and 1 aligns the ends. 0 moves only as far as needed and returns 0 when the view
     * already fits. For example, view 50..150 in viewport 0..100 with preference 0 gives -50.
     */
    public int calculateDtToFit(int i, int i2, int i3, int i4, int i5) {
        if (i5 != -1) {
            if (i5 != 0) {
                if (i5 == 1) {
                    return i4 - i2;
                }
                throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
            }
            int i6 = i3 - i;
            if (i6 > 0) {
                return i6;
            }
            int i7 = i4 - i2;
            return i7 < 0 ? i7 : 0;
        }
        return i3 - i;
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Speed is 25 ms per inch: about 0.156 ms per pixel at 160 dpi.
        return 25.0f / displayMetrics.densityDpi;
    }

    public int calculateTimeForDeceleration(int i) {
        float abs = Math.abs(i);
        if (!this.calculated) {
            this.scaleFactor = calculateSpeedPerPixel(this.displayMetrics);
            this.calculated = true;
        }
        return (int) Math.ceil(abs * this.scaleFactor);
    }

    public int getVectorDirection() {
        // Vertical counterpart of the x sign, used as the vertical snap preference.
        PointF pointF = this.mTargetVector;
        if (pointF != null) {
            float f = pointF.y;
            if (f != 0.0f) {
                return f > 0.0f ? 1 : -1;
            }
            return 0;
        }
        return 0;
    }
}
