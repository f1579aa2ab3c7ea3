/*
 * Removes each of the given keys from a store's storage one after another, waiting for each
 * removal before the next.
 */
package unnamed;

import java.util.Set;

public final class RemoveKeysTask implements Runnable {

    public final KeyedStore store;
    public final Set<String> keys;

    /** Creates a new {@link RemoveKeysTask} instance. */
    public RemoveKeysTask(KeyedStore store, Set<String> keys) {
        this.store = store;
        this.keys = keys;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        // Any exception is swallowed and ends the loop, so keys after the failing one stay in the
        // store.
        try {
            for (String key : keys) {
                TaskResults.await(store.storage.remove(key));
            }
        } catch (Exception ex) {
        }
    }

}
