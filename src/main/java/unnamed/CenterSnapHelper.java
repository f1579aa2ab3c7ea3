/*
 * Implements centre snapping for a RecyclerView: the view to snap to is the child whose centre
 * lies nearest the centre of the padded container, and the snap distance is how far that child's
 * centre is from the container's centre. findSnapView and calculateDistanceToFinalSnap both go
 * through distanceToCenter/findCenterView, which measure positions through an AxisHelper for the
 * scroll axis. The two AxisHelper fields cache one helper per axis and are rebuilt whenever a
 * different layout manager is passed in.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends SnapHelperBase {

    /**
     * Cached per-axis helpers, created lazily by getVerticalHelper/getHorizontalHelper and tied to
     * the layout manager they were built for.
     */
    public AxisHelper verticalHelper;
    public AxisHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the x distance and index 1 the y distance; an axis that cannot scroll gets
        // 0 so no snap movement happens on it.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical scrolling is checked first, so a layout manager that scrolls both ways picks
        // its snap view by vertical position only.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    /**
     * Positive when the child's centre lies after the container's centre, negative when before;
     * e.g. start 100, measurement 201 gives childCenter 100+100=200, and start-after-padding 0,
     * total space 600 gives containerCenter 300, so the result is -100.
     */
    public final int distanceToCenter(View targetView, AxisHelper helper) {
        final int childCenter =
                helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
        final int containerCenter;
        containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    public final View findCenterView(RecyclerView.LayoutManager layoutManager, AxisHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        // Starting at Integer.MAX_VALUE means the first child always becomes the initial
        // candidate.
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child)
                    + helper.getDecoratedMeasurement(child) / 2;
            int absDistance = Math.abs(childCenter - center);

            // Strict comparison keeps the earlier child on a tie, so of two children equally far
            // from centre the one with the lower index wins.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    public final AxisHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when the layout manager changes, so positions are never measured
        // against a stale layout manager.
        if (horizontalHelper == null
                || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new HorizontalAxisHelper(layoutManager);
        }
        return horizontalHelper;
    }

    public final AxisHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new VerticalAxisHelper(layoutManager);
        }
        return verticalHelper;
    }
}
