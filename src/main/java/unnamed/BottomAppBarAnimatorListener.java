/*
 * When an animation starts, forwards the event to the bar's o0 listener. Then, if D() returns a
 * FloatingActionButton, sets that button's X translation to BottomAppBar.x for the same bar.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bottomAppBar.o0.onAnimationStart(animator);
        FloatingActionButton fab = bottomAppBar.D();
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.x(bottomAppBar));
        }

    }
}
