package unnamed;

/**
 * Supplies a value of type T when asked.
 */
public interface Provider3<T> {
    T get();
}
