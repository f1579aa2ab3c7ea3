/*
 * Serves each pager page straight from the given fragment list, whose size and order set the
 * pages.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages over a fixed list of fragments. */
public class DislikePagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public DislikePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // In this mode only the page on screen is resumed; the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
