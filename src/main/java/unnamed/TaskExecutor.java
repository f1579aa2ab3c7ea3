package unnamed;

/**
 * Marks a holder of the executors that background work and main-thread callbacks run on.
 */
public interface TaskExecutor {
}
