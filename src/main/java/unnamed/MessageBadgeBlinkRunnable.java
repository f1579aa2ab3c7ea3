package unnamed;

import android.view.View;

import com.renteto.ui.home.HomeActivity;

/**
 * Clears the saved unread-message count once the comments tab has been seen, hides its badge and
 * refreshes the home badge with the new total. It does nothing once messageBadge is null.
 */
public final class MessageBadgeBlinkRunnable implements Runnable {
    public final NotificationsInboxFragment fragment;

    public MessageBadgeBlinkRunnable(NotificationsInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.messageBadge != null) {
            WebUtilsKt.putInt2("new_msg_unread_count", 0);
            fragment.messageBadge.setVisibility(View.GONE);
            if (fragment.getActivity() instanceof HomeActivity) {
                int unreadMsgCount = AppSettingsManager.getInstance().getUnreadMsgCount();
                ((HomeActivity) fragment.getActivity()).updateBadge(AppSettingsManager.getInstance().getUnreadPushCount() + unreadMsgCount);
            }
        }
    }
}
