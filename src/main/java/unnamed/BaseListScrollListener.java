package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Scroll listener of one list; subclasses act on scroll state changes.
 */
public abstract class BaseListScrollListener implements AbsListView.OnScrollListener {
    public final ListView listView;

    public BaseListScrollListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
