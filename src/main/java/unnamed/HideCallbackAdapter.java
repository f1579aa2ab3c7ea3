package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Carries a button and the listener to tell when that button has been hidden.
 */
public class HideCallbackAdapter implements FabAnimator.VisibilityCallback {
    public final FloatingActionButton.OnVisibilityChangedListener listener;
    public final FloatingActionButton button;

    public HideCallbackAdapter(FloatingActionButton.OnVisibilityChangedListener listener, FloatingActionButton button) {
        this.listener = listener;
        this.button = button;
    }
}
