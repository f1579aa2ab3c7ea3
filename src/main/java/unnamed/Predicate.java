package unnamed;

/**
 * Tells whether one item is wanted.
 */
public interface Predicate {
    boolean matches(Object item);
}
