/*
 * Tracks a hide animation for a floating button through FabAnimator's shared animState and
 * currentAnimator fields. At start it makes the view visible and marks the animation as running.
 * At end it clears that state and, unless the animation was cancelled, hides the view and notifies
 * the callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.internal.VisibilityAwareImageButton;

public class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final FabAnimator impl;
    public final boolean fromUser;
    public final FabAnimator.VisibilityCallback callback;

    public VisibilityAnimatorListener(FabAnimator fabAnimator, boolean z, FabAnimator.VisibilityCallback visibilityCallback) {
        this.impl = fabAnimator;
        this.fromUser = z;
        this.callback = visibilityCallback;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so this flag is what stops a cancelled
        // hide from completing.
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.impl.animState = 0;
        this.impl.currentAnimator = null;
        if (!this.cancelled) {
            VisibilityAwareImageButton visibilityAwareImageButton = this.impl.view;
            boolean z = this.fromUser;
            // fromUser chooses GONE (8), otherwise INVISIBLE (4), and the flag is passed along.
            visibilityAwareImageButton.internalSetVisibility(z ? 8 : 4, z);
            FabAnimator.VisibilityCallback visibilityCallback = this.callback;
            // A non-null callback must be a HideCallbackAdapter, or the casts below throw.
            if (visibilityCallback != null) {
                ((HideCallbackAdapter) visibilityCallback).listener.onHidden(((HideCallbackAdapter) visibilityCallback).button);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.impl.view.internalSetVisibility(0, this.fromUser);
        this.impl.animState = 1;
        this.impl.currentAnimator = animator;
        this.cancelled = false;
    }
}
