/*
 * Runnable that finishes setting up fragment transition targets. It removes view as a target of
 * the enter transition and adds the entering views from AnimationHelper to outViews. If
 * exitingViews is set, it retargets the exit transition from those views to view alone and leaves
 * exitingViews holding only view.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class TransitionRunnable implements Runnable {
    public final Object transition;
    public final TransitionImpl transitionImpl;
    public final View view;
    public final Fragment fragment;
    public final ArrayList sharedElements;
    public final ArrayList outViews;
    public final ArrayList exitingViews;
    public final Object exitTransition;

    public TransitionRunnable(Object transition, TransitionImpl transitionImpl, View view, Fragment fragment, ArrayList sharedElements, ArrayList outViews, ArrayList exitingViews, Object exitTransition) {
        this.transition = transition;
        this.transitionImpl = transitionImpl;
        this.view = view;
        this.fragment = fragment;
        this.sharedElements = sharedElements;
        this.outViews = outViews;
        this.exitingViews = exitingViews;
        this.exitTransition = exitTransition;
    }

    @Override
    public void run() {
        Object current = this.transition;
        // A null transition skips the entering step and leaves outViews unchanged.
        if (current != null) {
            this.transitionImpl.removeTarget(current, this.view);
            ArrayList<View> enteringViews = AnimationHelper.configureEnteringExitingViews(this.transitionImpl, this.transition, this.fragment, this.sharedElements, this.view);
            this.outViews.addAll(enteringViews);
        }
        if (this.exitingViews != null) {
            if (this.exitTransition != null) {
                ArrayList<View> targets = new ArrayList<>();
                targets.add(this.view);
                // This call comes before the list is cleared because it is passed the current
                // exiting views, and clearing first would hand it an empty list.
                this.transitionImpl.replaceTargets(this.exitTransition, this.exitingViews, targets);
            }
            // exitingViews is reset to hold only view even when there is no exit transition.
            this.exitingViews.clear();
            this.exitingViews.add(this.view);
        }
    }
}
