package unnamed;

import android.view.View;

/**
 * A tap on the empty view of a list loads the list again.
 */
public final class EmptyViewClickListener implements View.OnClickListener {
    public final Runnable reload;

    public EmptyViewClickListener(NewsListFragment<?> fragment) {
        this.reload = () -> fragment.loadPageData(true, false, 1);
    }

    public EmptyViewClickListener(InboxNotificationsFragment fragment) {
        this.reload = fragment::loadNotifications;
    }

    @Override
    public void onClick(View view) {
        reload.run();
    }
}
