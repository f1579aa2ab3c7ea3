package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the messages inbox fetches the messages again.
 */
public final class InboxRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InboxMessagesFragment fragment;

    public InboxRefreshListener(InboxMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchMessages();
    }
}
