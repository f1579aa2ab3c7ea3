/*
 * When an animation ends, calls m on the given Transition and then detaches this listener from
 * that animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;

public class TransitionEndListener extends AnimatorListenerAdapter {
    public final Transition transition;

    public TransitionEndListener(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.transition.m();
        // Removing the listener keeps a reused animator from calling it again on a later run.
        animation.removeListener(this);
    }
}
