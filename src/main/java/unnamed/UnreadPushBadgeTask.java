/*
 * Clears the push unread indicator of a notifications inbox fragment. It resets the stored
 * new_push_unread_count to zero and hides the badge view. When hosted in HomeActivity, it then
 * updates that activity's badge with the unread push count plus the unread message count.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.home.HomeActivity;

import java.util.Objects;

public final class UnreadPushBadgeTask implements Runnable {
    public final NotificationsInboxFragment fragment;

    public UnreadPushBadgeTask(final NotificationsInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final NotificationsInboxFragment fragment = this.fragment;
        // When the fragment has no badge view, nothing changes, including the stored count.
        if (fragment.pushBadge != null) {
            Objects.requireNonNull(AppSettingsManager.getInstance());
            WebUtilsKt.putInt2("new_push_unread_count", 0);
            fragment.pushBadge.setVisibility(View.GONE);
            if (fragment.getActivity() instanceof HomeActivity) {
                final int unreadMsgCount = AppSettingsManager.getInstance().getUnreadMsgCount();
                ((HomeActivity) fragment.getActivity()).updateBadge(AppSettingsManager.getInstance().getUnreadPushCount() + unreadMsgCount);
            }
        }
    }
}
