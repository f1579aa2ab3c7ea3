package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Puts the unread badge at the end of the comments tab, once the tab's view is laid out.
 */
public final class MessageBadgeAttachRunnable implements Runnable {
    public final NotificationsInboxFragment fragment;
    public final TabLayout.Tab tab;

    public MessageBadgeAttachRunnable(NotificationsInboxFragment fragment, TabLayout.Tab tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void run() {
        View badge = fragment.messageBadge;
        if (badge == null || badge.getParent() != null || tab.view == null) {
            return;
        }
        tab.view.addView(badge, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, fragment.badgeSize));
        badge.setVisibility(View.VISIBLE);
    }
}
