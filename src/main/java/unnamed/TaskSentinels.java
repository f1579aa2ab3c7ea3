package unnamed;

/**
 * Each marker exists once, so callers can compare against it by reference.
 */
public final class TaskSentinels {
    public static final Sentinel removedTask = new Sentinel("REMOVED_TASK");
    public static final Sentinel closedEmpty = new Sentinel("CLOSED_EMPTY");
}
