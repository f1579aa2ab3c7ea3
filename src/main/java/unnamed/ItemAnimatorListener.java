/*
 * Listens to one RecyclerView item animation. When the animation ends, it restores the item view
 * to full opacity and hands the holder back to the DefaultItemAnimator, which removes it from its
 * r collection.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ItemAnimatorListener extends AnimatorListenerAdapter {

    public final RecyclerView.ViewHolder holder;
    public final View itemView;
    public final ViewPropertyAnimator viewAnimator;

    public ItemAnimatorListener(DefaultItemAnimator itemAnimator
            , RecyclerView.ViewHolder pendingHolder1, ViewPropertyAnimator animatorCompat,
                                View view) {
        this.itemAnimator = itemAnimator;
        this.holder = pendingHolder1;
        this.viewAnimator = animatorCompat;
        this.itemView = view;
    }

    public final DefaultItemAnimator itemAnimator;

    @Override
    public void onAnimationEnd(Animator animator) {
        // A ViewPropertyAnimator belongs to its view and is reused, so the listener is cleared
        // first to keep it from firing on later animations of that view.
        this.viewAnimator.setListener((Animator.AnimatorListener) null);
        this.itemView.setAlpha(1.0f);
        this.itemAnimator.c(this.holder);
        this.itemAnimator.r.remove(this.holder);
        this.itemAnimator.k();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // nothing to do on start beyond requiring the animator
        Objects.requireNonNull(this.itemAnimator);
    }
}
