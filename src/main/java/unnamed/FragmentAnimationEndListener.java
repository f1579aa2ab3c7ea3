/*
 * Animation listener that, when a fragment's view animation ends, posts work to the container.
 * There, if the fragment still has an animating-away view, it clears it and hands the fragment and
 * its CancelSignal to the callback.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager$d;

public class FragmentAnimationEndListener implements Animation.AnimationListener {
    public final AnimationHelper.OnAnimationEndCallback callback;
    public final ViewGroup container;
    public final CancelSignal operation;
    public final Fragment fragment;

    public FragmentAnimationEndListener(ViewGroup container, Fragment fragment, AnimationHelper.OnAnimationEndCallback callback, CancelSignal signal) {
        this.container = container;
        this.fragment = fragment;
        this.callback = callback;
        this.operation = signal;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the work until after the current animation callback has returned, instead
        // of running it inside that callback.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                // The check lets the callback run at most once per animating-away view, even if
                // the end is reported again or the view was already cleared.
                if (FragmentAnimationEndListener.this.fragment.getAnimatingAway() != null) {
                    FragmentAnimationEndListener.this.fragment.setAnimatingAway(null);
                    ((FragmentManager$d) FragmentAnimationEndListener.this.callback).a(FragmentAnimationEndListener.this.fragment, FragmentAnimationEndListener.this.operation);
                }

            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
