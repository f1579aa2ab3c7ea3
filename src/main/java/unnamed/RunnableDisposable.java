/*
 * Keeps the action in an atomic reference; dispose swaps in null, so repeated or concurrent calls
 * find null and skip running it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs its action on the first dispose only.
 */
public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {
    public RunnableDisposable(Runnable action) {
        super(action);
    }

    @Override
    public void dispose() {
        Runnable action = getAndSet(null);
        if (action != null) {
            action.run();
        }
    }
}
