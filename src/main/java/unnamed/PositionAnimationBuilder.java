/*
 * Builds an animator that slides a view's translation from a start position to an end position
 * during a Transition. It can resume a canceled run. On cancel, PositionListener saves the view's
 * position in the parent as a tag on the hierarchy view. The next createPositionAnimator call
 * turns that tag back into a start translation. The listener also resets the translation to the
 * value read before the animation when the transition ends or the animator pauses, and it puts the
 * paused value back on resume.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class PositionAnimationBuilder {

    /**
     * Creates an animator that moves the view's translation from the start to the end values,
     * or returns null when start and end are the same.
     */
    public static Animator createPositionAnimator(View view, TransitionValues experimentalTransitionValues,
                                                  int endX, int endY, float startX, float startY, float endX2, float endY2,
                                                  TimeInterpolator tNone, Transition transition) {

        float terminalX = view.getTranslationX();
        float terminalY = view.getTranslationY();
        // This tag is only present if an earlier run was canceled part way.
        int[] savedTransitionPosition = (int[]) experimentalTransitionValues.view.getTag(ViewIds2.transition_position);
        if (savedTransitionPosition != null) {
            // Example: saved 112, endX 100, current translation 0 gives startX 12.
            startX = savedTransitionPosition[0] - endX + terminalX;
            startY = savedTransitionPosition[1] - endY + terminalY;
        }
        // Converts the start translation to a position in the parent: endX 100, startX 30,
        // terminalX 0 gives 130.
        int startLeft = endX + Math.round(startX - terminalX);
        int startTop = endY + Math.round(startY - terminalY);

        view.setTranslationX(startX);
        view.setTranslationY(startY);
        // The view is already moved to the start translation even when no animator is returned.
        if (startX == endX2 && startY == endY2) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX2),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY2));
        // One listener serves both the transition and the animator so it can handle end, cancel,
        // pause and resume.
        PositionListener listener = new PositionListener(view,
                experimentalTransitionValues.view, startLeft, startTop, terminalX, terminalY);
        transition.addListener(listener);
        animator.addListener(listener);
        animator.addPauseListener(listener);
        animator.setInterpolator(tNone);
        return animator;
    }

    public static class PositionListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
        // Position in parent without the view's current translation.
        public final int startX;
        public final int startY;
        public final float startTranslationX;
        public final float startTranslationY;
        public final View movingView;
        public final View viewInHierarchy;
        public float pausedTranslationX;
        public float pausedTranslationY;
        public int[] savedTransitionPosition;

        public PositionListener(View movingView, View viewInHierarchy,
                         int startX, int startY, float terminalX, float terminalY) {
            this.movingView = movingView;
            this.viewInHierarchy = viewInHierarchy;
            // The view's translation is already the start value here, so startLeft 130 with
            // translation 30 gives 100.
            this.startX = startX - Math.round(movingView.getTranslationX());
            this.startY = startY - Math.round(movingView.getTranslationY());
            this.startTranslationX = terminalX;
            this.startTranslationY = terminalY;
            savedTransitionPosition = (int[])viewInHierarchy.getTag(ViewIds2.transition_position);
            if (savedTransitionPosition != null) {
                // The tag is cleared but the array is kept, so a later cancel reuses it.
                viewInHierarchy.setTag(ViewIds2.transition_position, null);
            }
        }

        @Override
        public void onTransitionEnd(androidx.transition.Transition transition) {
            // Restores the translation read before the animation and detaches from the transition
            // so the listener is not kept.
            movingView.setTranslationX(startTranslationX);
            movingView.setTranslationY(startTranslationY);
            transition.removeListener(this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (savedTransitionPosition == null) {
                savedTransitionPosition = new int[2];
            }
            // Adds the parent offset back to the live translation: translation 12 plus 100 saves
            // 112 as the position to resume from.
            savedTransitionPosition[0] = Math.round(movingView.getTranslationX() + startX);
            savedTransitionPosition[1] = Math.round(movingView.getTranslationY() + startY);
            viewInHierarchy.setTag(ViewIds2.transition_position, savedTransitionPosition);
        }

        @Override
        public void onTransitionStart(androidx.transition.Transition transition) {
        }

        @Override
        public void onTransitionCancel(androidx.transition.Transition transition) {
        }

        @Override
        public void onTransitionPause(androidx.transition.Transition transition) {
        }

        @Override
        public void onTransitionResume(androidx.transition.Transition transition) {
        }

        @Override
        public void onAnimationPause(Animator animator) {
            // Saves the live translation for onAnimationResume and shows the pre-animation
            // translation while paused.
            pausedTranslationX = movingView.getTranslationX();
            pausedTranslationY = movingView.getTranslationY();
            movingView.setTranslationX(startTranslationX);
            movingView.setTranslationY(startTranslationY);
        }

        @Override
        public void onAnimationResume(Animator animator) {
            movingView.setTranslationX(pausedTranslationX);
            movingView.setTranslationY(pausedTranslationY);
        }
    }
}
