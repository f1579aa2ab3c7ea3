package unnamed;

import android.app.Notification;

/**
 * NotificationBuilder around a platform Notification.Builder, which styles write to directly.
 */
public class NotificationBuilderImpl implements NotificationBuilder {
    public final Notification.Builder builder;

    public NotificationBuilderImpl(Notification.Builder builder) {
        this.builder = builder;
    }
}
