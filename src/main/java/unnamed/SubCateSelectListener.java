package unnamed;

/**
 * A picked sub category tab becomes the channel's sub category and the feed is loaded again for it.
 */
public final class SubCateSelectListener implements PagerAdapterBase.OnPageChangedListener {
    public final ChannelNewsFragment fragment;

    public SubCateSelectListener(ChannelNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int position) {
        if (fragment.subCategories == null || position < 0 || position >= fragment.subCategories.size()) {
            return;
        }
        fragment.subCate = fragment.subCategories.get(position);
        fragment.subCateTabLayout.onPageSelected(position);
        fragment.loadPageData(true, false, 0);
    }
}
