/*
 * Listener with one callback, onResult, that takes no arguments.
 */
package unnamed;

public interface ResultListener3 extends BaseListener {
    void onResult();
}
