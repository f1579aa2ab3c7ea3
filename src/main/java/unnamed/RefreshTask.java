/*
 * Runnable that refreshes the inbox fragment's message and push badges from the stored unread
 * counts and then animates them. It acts only while the fragment's initialized flag is set.
 */
package unnamed;

public final class RefreshTask implements Runnable {
    public final NotificationsInboxFragment target;

    public RefreshTask(NotificationsInboxFragment notificationsInboxFragment) {
        this.target = notificationsInboxFragment;
    }

    @Override
    public final void run() {
        NotificationsInboxFragment notificationsInboxFragment = this.target;
        if (notificationsInboxFragment.initialized) {
            notificationsInboxFragment.updateMessageBadge(AppSettingsManager.getInstance().getUnreadMsgCount());
            notificationsInboxFragment.updatePushBadge(AppSettingsManager.getInstance().getUnreadPushCount());
            notificationsInboxFragment.animateBadges();
            // Clearing the flag makes later runs no-ops until initialized is set again.
            notificationsInboxFragment.initialized = false;
        }
    }
}
