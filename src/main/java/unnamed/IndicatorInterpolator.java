package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves a tab layout's selection indicator from one tab to another as the selection changes.
 */
public class IndicatorInterpolator {

    /**
     * The bounds of the tab view within the tab strip; empty when there is no tab.
     */
    public static RectF getTabBounds(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Sets the indicator's left and right edges at fraction of the way from the start tab to the
     * end tab; its top and bottom are kept.
     */
    public void updateIndicator(
            TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF startBounds = getTabBounds(tabLayout, startTitle);
        RectF endBounds = getTabBounds(tabLayout, endTitle);
        indicator.setBounds(
                AnimationMath.lerp((int) startBounds.left, (int) endBounds.left, fraction),
                indicator.getBounds().top,
                AnimationMath.lerp((int) startBounds.right, (int) endBounds.right, fraction),
                indicator.getBounds().bottom);
    }
}
