package unnamed;

import com.renteto.ui.content.NewsDetailActivity;

/**
 * The article screen's shared state source: a page's new state redraws the tabs.
 */
public final class PageStateListener implements StateSource<PagerState> {
    public final NewsDetailActivity activity;

    public PageStateListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(PagerState state) {
        if (activity.pageIndicator != null) {
            activity.pageIndicator.iconAdapter.notifyDataSetChanged();
        }
    }
}
