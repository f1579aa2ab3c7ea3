/*
 * Runnable that, when run, passes the stored fragment and cancel signal to the end-of-animation
 * callback, which must be a FragmentManager$d for the cast to succeed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager$d;

public class FragmentTransitionRunnable implements Runnable {
    public final AnimationHelper.OnAnimationEndCallback callback;
    public final Fragment fragment;
    public final CancelSignal operation;

    public FragmentTransitionRunnable(AnimationHelper.OnAnimationEndCallback callback, Fragment fragment, CancelSignal operation) {
        this.callback = callback;
        this.fragment = fragment;
        this.operation = operation;
    }

    @Override
    public void run() {
        ((FragmentManager$d) this.callback).a(this.fragment, this.operation);
    }
}
