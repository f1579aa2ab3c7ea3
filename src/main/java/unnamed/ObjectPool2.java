/*
 * Declares a generic pool for acquiring, releasing and clearing objects.
 */
package unnamed;

public interface ObjectPool2<T> {
    T acquire() throws Throwable;

    boolean release(T object);

    void clear();

    boolean isEmpty();
}
