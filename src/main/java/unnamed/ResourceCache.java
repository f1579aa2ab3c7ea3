package unnamed;

/**
 * A cache of resources; RemovalListener is told about resources it drops.
 */
public interface ResourceCache {
    /** Hears about resources removed from the cache; no members are called. */
    interface RemovalListener {
    }
}
