/*
 * Cancel listener that stops a view's animation and transition when the operation is cancelled,
 * then reports completion.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewTransitionCancelListener implements CancelSignal.OnCancelListener {
    public final View view;
    public final ViewGroup container;
    public final AnimationController.Callback completionCallback;

    /**
     * The controller argument is not stored.
     */
    public ViewTransitionCancelListener(AnimationController controller, View view, ViewGroup viewGroup, AnimationController.Callback callback) {
        this.view = view;
        this.container = viewGroup;
        this.completionCallback = callback;
    }

    @Override
    public void onCancel() {
        // The animation is cleared first, then endViewTransition lets the container finish a
        // removal it held back, and the completion callback runs last.
        this.view.clearAnimation();
        this.container.endViewTransition(this.view);
        this.completionCallback.onFinished();
    }
}
