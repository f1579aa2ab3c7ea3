/*
 * Runs the change animations queued for one batch. For each recorded change it fades and slides
 * the old item view away and returns the new one to its resting place, then empties the batch and
 * drops it from the animator's changesList. Each animated holder is added to changeAnimations
 * before its animation starts.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class ChangeAnimationStarter implements Runnable {
    public final DefaultItemAnimator animator;
    public final ArrayList changes;

    public ChangeAnimationStarter(DefaultItemAnimator defaultItemAnimator, ArrayList arrayList) {
        this.animator = defaultItemAnimator;
        this.changes = arrayList;
    }

    @Override
    public void run() {
        View target;
        Iterator it = this.changes.iterator();
        while (it.hasNext()) {
            View newTarget;
            DefaultItemAnimator.AnimationInfo animationInfo = (DefaultItemAnimator.AnimationInfo) it.next();
            DefaultItemAnimator defaultItemAnimator = this.animator;
            Objects.requireNonNull(defaultItemAnimator);
            // Either holder may be null, so each side of a change is animated only when its view
            // exists.
            if (animationInfo.oldHolder == null) {
                target = null;
            } else {
                target = animationInfo.oldHolder.itemView;
            }
            if (animationInfo.newHolder == null) {
                newTarget = null;
            } else {
                newTarget = animationInfo.newHolder.itemView;
            }
            if (target != null) {
                ViewPropertyAnimator holder = target.animate().setDuration(defaultItemAnimator.changeDuration);
                defaultItemAnimator.changeAnimations.add(animationInfo.oldHolder);
                // The old view moves by the gap between its start and end positions while fading
                // to alpha 0. For example, fromLeft 10 and toLeft 40 give translationX 30.
                holder.translationX((float) (animationInfo.toLeft - animationInfo.fromLeft));
                holder.translationY((float) (animationInfo.toTop - animationInfo.fromTop));
                holder.alpha(0.0f).setListener(new AddAnimatorListener(defaultItemAnimator, animationInfo, holder, target)).start();
            }
            if (newTarget != null) {
                ViewPropertyAnimator newHolder = newTarget.animate();
                defaultItemAnimator.changeAnimations.add(animationInfo.newHolder);
                // The new view animates from its current offset back to zero translation and full
                // opacity, over the same changeDuration.
                newHolder.translationX(0.0f).translationY(0.0f).setDuration(defaultItemAnimator.changeDuration).alpha(1.0f).setListener(new ItemAnimationEndListener(defaultItemAnimator, animationInfo, newHolder, newTarget)).start();
            }
        }
        // Once every change in the batch has been started, the batch list is emptied and taken out
        // of the animator's pending list.
        this.changes.clear();
        this.animator.changesList.remove(this.changes);
    }
}
