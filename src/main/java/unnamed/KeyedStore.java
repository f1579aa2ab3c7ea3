package unnamed;

/**
 * Owner of a {@link KeyStorage}, as RemoveKeysTask reads it.
 */
public abstract class KeyedStore {
    public final KeyStorage storage;

    public KeyedStore(KeyStorage storage) {
        this.storage = storage;
    }
}
