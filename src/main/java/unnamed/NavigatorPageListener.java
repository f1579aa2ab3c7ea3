/*
 * Forwards each of the pager's three page-change events unchanged to the tab layout, so the tab
 * strip follows swipes, settles and selections. The listener keeps no state beyond the two views
 * it was built with.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.renteto.ui.widgets.nbtablayout.NBTabLayout;

/**
 * Keeps a tab layout in step with its pager.
 */
public final class NavigatorPageListener implements ViewPager.OnPageChangeListener {
    public final NBTabLayout tabLayout;
    public final ViewPager viewPager;

    public NavigatorPageListener(NBTabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Scroll progress goes straight through, so the tab indicator can move with a partial swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabLayout.onPageScrollStateChanged(state);
    }
}
