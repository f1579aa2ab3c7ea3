/*
 * Runnable that selects the fragment's stored tab index and restyles that tab as selected.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectTask implements Runnable {
    public final LocalTabFragment fragment;

    public TabSelectTask(LocalTabFragment localTabFragment) {
        this.fragment = localTabFragment;
    }

    @Override
    public final void run() {
        LocalTabFragment localTabFragment = this.fragment;
        TabLayout.Tab tab = localTabFragment.naviTabs.getTabAt(localTabFragment.selectedIndex);
        // getTabAt returns null for an index outside the tab list, and then nothing happens.
        if (tab != null) {
            tab.select();
            localTabFragment.updateTabStyle(tab, true);
        }
    }
}
