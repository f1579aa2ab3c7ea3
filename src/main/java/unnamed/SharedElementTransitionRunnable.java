/*
 * Runnable that completes a fragment shared-element transition step. It captures the shared
 * element views, adds them and the decor view to the target list, notifies the fragments, swaps
 * the transition's targets from the exiting views to the shared ones, and writes an epicenter
 * view's screen bounds into the supplied Rect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SharedElementTransitionRunnable implements Runnable
{

    public final TransitionImpl  impl;
    public final ArrayBackedMap  nameOverrides;
    public final Object          transition;
    public final AnimationHelper.TransitionInfo transitionInfo;
    /**
     * Filled in place by run, so the list the caller passed in sees the captured views.
     */
    public final ArrayList       sharedElementTargets;
    public final View            decor;
    public final Fragment        toFragment;
    public final Fragment        fromFragment;
    public final boolean         isPop;
    public final ArrayList       exitingViews;
    public final Object          exitTransition;
    /**
     * Written in place with the epicenter view's screen bounds, so the caller's Rect receives the
     * result.
     */
    public final Rect            epicenter;

    public SharedElementTransitionRunnable(TransitionImpl transitionimpl, ArrayBackedMap arraymap, Object obj,
            AnimationHelper.TransitionInfo info, ArrayList arraylist, View view, Fragment fragment, Fragment fragment1,
            boolean flag, ArrayList arraylist1, Object obj1, Rect rect)
    {
        impl = transitionimpl;
        nameOverrides = arraymap;
        transition = obj;
        transitionInfo = info;
        sharedElementTargets = arraylist;
        decor = view;
        toFragment = fragment;
        fromFragment = fragment1;
        isPop = flag;
        exitingViews = arraylist1;
        exitTransition = obj1;
        epicenter = rect;
    }

    @Override
    public void run()
    {
        // Captures the shared element views by name; a null map means none were found.
        ArrayBackedMap<String, View> arraymap = AnimationHelper.captureSharedElements(impl, nameOverrides, transition, transitionInfo);
        if (arraymap != null)
        {
            // The decor view is added only when a map was captured.
            sharedElementTargets.addAll(arraymap.values());
            sharedElementTargets.add(decor);
        }
        // The callback runs even when no map was captured, with the map passed as null.
        AnimationHelper.notifySharedElementStartEnd(toFragment, fromFragment, isPop, arraymap, false);
        Object obj = transition;
        if (obj != null)
        {
            // Targets are swapped only when a transition exists; with no transition the method
            // ends here.
            impl.swapTargets(obj, exitingViews, sharedElementTargets);
            View view = AnimationHelper.findEpicenterView(arraymap, transitionInfo, exitTransition, isPop);
            if (view != null)
            {
                // When no epicenter view is found, the Rect is left unchanged.
                impl.getBoundsOnScreen(view, epicenter);
                return;
            }
        }
    }
}
