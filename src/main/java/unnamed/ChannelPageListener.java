package unnamed;

/**
 * Turns the home channel pager to the page of the tab that was picked.
 */
public final class ChannelPageListener implements PagerAdapterBase.OnPageChangedListener {
    public final HomeChannelFragment fragment;

    public ChannelPageListener(HomeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int position) {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(position);
        }
    }
}
