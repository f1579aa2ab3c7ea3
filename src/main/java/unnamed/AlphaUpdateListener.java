/*
 * Copies each frame's animated value onto the owner's targetView alpha; the animator must produce
 * Float values, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener  {
    public final FadeController owner;

    public AlphaUpdateListener(FadeController stateInvoker) {
        owner = stateInvoker;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        owner.targetView.setAlpha(fraction);
    }
}
