package unnamed;

import android.animation.Animator;

import com.google.android.material.internal.VisibilityAwareImageButton;

/**
 * Animation state of a floating action button: the button, whether a show or hide animation runs,
 * and the animator running it.
 */
public class FabAnimator {
    public final VisibilityAwareImageButton view;
    public int animState;
    public Animator currentAnimator;

    public FabAnimator(VisibilityAwareImageButton view) {
        this.view = view;
    }

    /**
     * Told when a show or hide animation of the button finishes.
     */
    public interface VisibilityCallback {
    }
}
