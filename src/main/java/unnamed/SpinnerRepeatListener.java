/*
 * Animator listener that shifts a spinner's colour offset on each animation repeat.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SpinnerRepeatListener extends AnimatorListenerAdapter {

    public final Spinner spinner;

    public SpinnerRepeatListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        Spinner spinner = this.spinner;
        // The offset moves 4 places each repeat, wrapping at the colour count. With 6 colours it
        // goes 0, 4, 2, 0. An empty colour array makes the modulo throw ArithmeticException.
        spinner.offset = (spinner.offset + 4) % spinner.pattern.colors.length;
    }
}
