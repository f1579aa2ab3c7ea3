package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the notifications inbox fetches the notifications again.
 */
public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InboxNotificationsFragment fragment;

    public NotificationRefreshListener(InboxNotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadNotifications();
    }
}
