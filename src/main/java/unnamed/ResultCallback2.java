/*
 * Generic callback with one method that receives a single result of type S.
 */
package unnamed;

public interface ResultCallback2<S> {
   void onResult(S result);
}
