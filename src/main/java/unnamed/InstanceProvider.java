package unnamed;

/**
 * Supplies a value of type T when asked.
 */
public interface InstanceProvider<T> {
    T get();
}
