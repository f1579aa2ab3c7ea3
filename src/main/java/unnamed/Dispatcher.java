package unnamed;

/**
 * The dispatcher an {@link ExecutorDependencies} bundle carries; no member is called on it here.
 */
public interface Dispatcher {
}
