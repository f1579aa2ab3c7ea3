package unnamed;

/**
 * A notification style: apply sets it on the notification being built.
 */
public abstract class NotificationStyle {
    public abstract void apply(NotificationBuilder notificationBuilder);
}
