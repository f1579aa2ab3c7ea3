/*
 * Drives the SwipeRefreshLayout's animation progress from this Animation's timeline.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshAnimation(final SwipeRefreshLayout swipe) {
        super();
        swipeRefreshLayout = swipe;
    }

    @Override
    public void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        // Each frame passes the interpolator's output for the elapsed fraction straight to the
        // layout.
        swipeRefreshLayout.setAnimationProgress(interpolatedTime);
    }
}
