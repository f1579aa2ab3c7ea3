package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on a news list reloads its first page.
 */
public final class NewsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsListFragment<?> fragment;

    public NewsListRefreshListener(NewsListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPageData(true, false, 1);
    }
}
