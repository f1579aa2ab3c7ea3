/*
 * Ends the held animator when a cancel signal fires, which jumps it to its final state instead of
 * leaving it mid-run.
 */
package unnamed;

import android.animation.Animator;

public class AnimatorCanceler implements CancelSignal.OnCancelListener {
    public final Animator animator;

    public AnimatorCanceler(AnimatorHost animatorHost, Animator anim) {
        this.animator = anim;
    }

    @Override
    public void onCancel() {
        this.animator.end();
    }
}
