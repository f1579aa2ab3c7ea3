package unnamed;

/**
 * Takes one value and acts on it; an implementation may throw.
 */
public interface Consumer<T> {
    void accept(T t) throws Throwable;
}
