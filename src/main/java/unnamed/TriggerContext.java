package unnamed;

/**
 * What a scheduled trigger is checked against: whether it may fire now, and its type (0 or 1).
 */
public interface TriggerContext {
    boolean isAllowed();

    int getType();
}
