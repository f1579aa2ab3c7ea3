package unnamed;

/**
 * The serializer an {@link ExecutorDependencies} bundle carries; no member is called on it here.
 */
public interface Serializer {
}
