/*
 * Three yes-or-no queries about a Disposable's queued, cancelled or finished state.
 */
package unnamed;

public interface RequestGate {

    boolean isQueued(Disposable d);

    boolean isCancelled(Disposable d);

    boolean isFinished(Disposable d);
}
