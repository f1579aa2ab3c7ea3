/*
 * Drives a ProgressDrawable from a ValueAnimator, applying each frame's value to the drawable's
 * draw state.
 */
package unnamed;

import android.animation.ValueAnimator;

public class DrawableAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressDrawable.DrawState state;
    public final ProgressDrawable drawable;

    public DrawableAnimatorUpdateListener(ProgressDrawable waveDrawable, ProgressDrawable.DrawState drawState) {
        this.drawable = waveDrawable;
        this.state = drawState;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must yield Float values or the cast fails; invalidateSelf comes last so the
        // redraw sees both updates.
        float value = (Float) animator.getAnimatedValue();

        drawable.updateRingColor(value, state);
        drawable.applyTransformation(value, state, false);
        drawable.invalidateSelf();
    }
}
