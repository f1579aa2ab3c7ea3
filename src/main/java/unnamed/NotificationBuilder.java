package unnamed;

/**
 * A notification under construction that a NotificationStyle can be applied to.
 */
public interface NotificationBuilder {
}
