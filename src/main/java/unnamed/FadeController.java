package unnamed;

import android.view.View;

/**
 * Fades one view by animating its alpha; AlphaUpdateListener writes each value to targetView.
 */
public class FadeController {
    public final View targetView;

    public FadeController(View targetView) {
        this.targetView = targetView;
    }
}
