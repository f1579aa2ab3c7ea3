package unnamed;

/**
 * One asset-pack session in the session store, with the holder of its state value.
 */
public abstract class SessionEntry {
    public SessionValueHolder holder;
}
