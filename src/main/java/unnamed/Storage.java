package unnamed;

/**
 * The storage an {@link ExecutorDependencies} bundle carries; no member is called on it here.
 */
public interface Storage {
}
