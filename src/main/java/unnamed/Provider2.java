package unnamed;

/**
 * Supplies a value of type T when asked.
 */
public interface Provider2<T> {
    T get();
}
