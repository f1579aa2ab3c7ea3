/*
 * Base RecyclerView item animator that sets up change animations. When the old and new holders are
 * the same, it delegates to animateChangeInternal. Otherwise it restores the old view's state,
 * places the new view transparent over the old position and queues a ChangeInfo on
 * FadeItemAnimator's pending list. It casts itself to FadeItemAnimator, so only that subclass can
 * run this method.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwapItemAnimator extends RecyclerView.j {
    public boolean changeEnabled = true;

    @Override
    public boolean a(RecyclerView.z oldHolder, RecyclerView.z newHolder, RecyclerView.j.c preLayoutInfo, RecyclerView.j.c postLayoutInfo) {
        int fromX = preLayoutInfo.a;
        int fromY = preLayoutInfo.b;
        int ctop;
        int cleft;
        // When newHolder.x() is true, the end coordinates come from the pre-layout info; otherwise
        // they come from the post-layout info.
        if (newHolder.x()) {
            cleft = preLayoutInfo.a;
            ctop = preLayoutInfo.b;
        } else {
            cleft = postLayoutInfo.a;
            ctop = postLayoutInfo.b;
        }
        FadeItemAnimator animator = (FadeItemAnimator) this;
        boolean result;
        if (oldHolder == newHolder) {
            result = animator.animateChangeInternal(oldHolder, fromX, fromY, cleft, ctop);
        } else {
            // The old view's translation and alpha are saved before resetAnimation and restored
            // after it, so its fade-out starts from its current state.
            float translationX = oldHolder.itemView.getTranslationX();
            float translationY = oldHolder.itemView.getTranslationY();
            float alpha = oldHolder.itemView.getAlpha();
            animator.resetAnimation(oldHolder);
            oldHolder.itemView.setTranslationX(translationX);
            oldHolder.itemView.setTranslationY(translationY);
            oldHolder.itemView.setAlpha(alpha);
            animator.resetAnimation(newHolder);
            // the new view starts at the old position, fully transparent
            newHolder.itemView.setTranslationX(-(int) (cleft - fromX - translationX));
            newHolder.itemView.setTranslationY(-(int) (ctop - fromY - translationY));
            newHolder.itemView.setAlpha(0.0F);
            animator.pendingChanges.add(new FadeItemAnimator.ChangeInfo(oldHolder, newHolder, fromX, fromY, cleft, ctop));
            // Returns true because a change was queued and still has to be run.
            result = true;
        }
        return result;
    }

    public abstract boolean animateChangeInternal(RecyclerView.z viewHolder, int i, int i2, int i3, int i4);
}
