package unnamed;

import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;

/**
 * A {@link Runnable} used to ensure that the currently selected tab in an action bar is
 * positioned as centered as possible within the visible bounds of the
 * {@link ScrollingTabContainerView}.
 */
public class TabCenteringRunnable implements Runnable {
    public final ScrollingTabContainerView tabContainer;
    public final View tabView;

    public TabCenteringRunnable(ScrollingTabContainerView tabContainer, View tabView) {
        this.tabContainer = tabContainer;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        // Centers the tab in the visible area. Example: left 300, tab width 100 and container 400
        // give 300 - 150 = 150.
        final int scrollPos =
                tabView.getLeft() - (tabContainer.getWidth() - tabView.getWidth()) / 2;
        tabContainer.smoothScrollTo(scrollPos, 0);
        tabContainer.d = null;
    }

}
