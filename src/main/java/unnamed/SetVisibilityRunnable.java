/*
 * Runnable that hides the captured views by passing 4, View.INVISIBLE, to
 * AnimationHelper.setViewVisibility.
 */
package unnamed;

import java.util.ArrayList;

public class SetVisibilityRunnable implements Runnable
{

    public final ArrayList exitingViews;

    public SetVisibilityRunnable(FragmentTransitionController controller, ArrayList arraylist)
    {
        exitingViews = arraylist;
    }

    @Override
    public void run()
    {
        AnimationHelper.setViewVisibility(exitingViews, 4);
    }
}
