/*
 * When a DefaultItemAnimator change animation ends, resets the item view to its resting state and
 * hands info.b back to the item animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.Objects;

public class ItemAnimationEndListener extends AnimatorListenerAdapter {
    public final DefaultItemAnimator itemAnimator;
    public final DefaultItemAnimator.ChangeInfo info;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;

    public ItemAnimationEndListener(DefaultItemAnimator changeAnimation, DefaultItemAnimator.ChangeInfo changeAnimationInfo, ViewPropertyAnimator viewAnimation, View view) {
        this.itemAnimator = changeAnimation;
        this.info = changeAnimationInfo;
        this.viewAnimator = viewAnimation;
        this.itemView = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The listener is cleared first because the ViewPropertyAnimator can be reused for later
        // animations, and it should no longer call back here.
        viewAnimator.setListener(null);
        // Alpha 1 and zero translation undo whatever the change animation left on the view.
        itemView.setAlpha(1);
        itemView.setTranslationX(0);
        itemView.setTranslationY(0);
        itemAnimator.c(info.b);
        itemAnimator.s.remove(info.b);
        itemAnimator.k();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Objects.requireNonNull(itemAnimator);
    }
}
