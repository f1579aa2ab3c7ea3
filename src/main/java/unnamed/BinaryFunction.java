/*
 * Function of two arguments of types P1 and P2 returning R.
 */
package unnamed;

public interface BinaryFunction<P1, P2, R> {
    R apply2(P1 p1, P2 p2);
}
