/*
 * Declares a generic type with five type parameters and no methods.
 */
package unnamed;

public interface QuintFunction<P1, P2, P3, P4, R> {
}
