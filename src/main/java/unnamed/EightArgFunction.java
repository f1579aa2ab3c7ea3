/*
 * Declares no methods; it only carries eight argument types and one result type.
 */
package unnamed;

public interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> {

}
