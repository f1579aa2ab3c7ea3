/*
 * Generic interface with eight type parameters that declares no methods.
 */
package unnamed;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, R> {
}
