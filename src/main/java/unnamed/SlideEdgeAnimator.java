/*
 * Turns a view's distance from the transition epicenter into a start delay. The distance is taken
 * as a fraction of the scene diagonal and scaled by a third of the duration. Views shown at the
 * start get negative delays; the others get positive ones.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.VisibilityPropagation;

/**
 * Start delay that grows with the distance of a view from the transition's epicenter.
 */

public class SlideEdgeAnimator extends VisibilityPropagation {

    @Override
    public long getStartDelay(ViewGroup view, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }

        int directionMultiplier = -1;
        TransitionValues values = startValues;

        // Visibility 0 is VISIBLE. A view visible at the start is measured at its start position
        // with a negative sign; otherwise the end values and a positive sign are used.
        if (endValues != null && getViewVisibility(startValues) != 0) {
            values = endValues;
            directionMultiplier = 1;
        }

        int clipStartX = getViewX(values);
        int clipStartY = getViewY(values);

        final Rect epicenter = transition.getEpicenter();
        int centerX;
        int centerY;

        if (epicenter != null) {
            centerX = epicenter.centerX();
            centerY = epicenter.centerY();
        } else {
            // With no epicenter, the on-screen center of the scene root, including its
            // translation, is used.
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            centerX = Math.round(loc[0] + (view.getWidth() / 2) + view.getTranslationX());
            centerY = Math.round(loc[1] + (view.getHeight() / 2) + view.getTranslationY());
        }

        float distanceX = (float) centerX - clipStartX;
        float distanceY = (float) centerY - clipStartY;
        float distance = (float) Math.sqrt(distanceY * distanceY + distanceX * distanceX);

        float maxX = view.getWidth() - 0f;
        float maxY = view.getHeight() - 0f;
        float maxDistance = (float) Math.sqrt(maxY * maxY + maxX * maxX);

        // The fraction is 0 at the epicenter and 1 a full diagonal away. A distance of 500 in a
        // 600x800 scene (diagonal 1000) with a 300 ms duration gives 300/3*0.5 = 50 ms.
        float distanceFraction = distance / maxDistance;

        // Transition.getDuration is negative when unset, so 300 ms is assumed.
        long duration = transition.getDuration() < 0 ? 300 : transition.getDuration();
        return Math.round(duration * directionMultiplier / 3.0f * distanceFraction);
    }
}
