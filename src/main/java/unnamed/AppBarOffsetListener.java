/*
 * Forwards each frame of a value animation to an app-bar behavior: every update reads the
 * animator's current value and passes it, with the stored coordinator layout and app bar, to the
 * behavior's K method.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;

    public AppBarOffsetListener(AppBarLayout.BaseBehavior behavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    /**
     * The animator must produce Integer values, because any other animated type makes the cast
     * throw ClassCastException.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        behavior.K(coordinatorLayout, appBarLayout, (Integer) valueAnimator.getAnimatedValue());
    }
}
