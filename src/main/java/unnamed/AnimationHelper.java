package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Helpers for the views taking part in a fragment transition.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    /**
     * Sets the visibility of every view in the list; a null list changes nothing.
     */
    public static void setViewVisibility(ArrayList<View> views, int visibility) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
