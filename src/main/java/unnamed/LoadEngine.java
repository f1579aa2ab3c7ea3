package unnamed;

/**
 * Loads resources; as a cache's RemovalListener it hands evicted resources to its recycler.
 */
public abstract class LoadEngine implements ResourceCache.RemovalListener {
    public final ResourceRecycler recycler;

    public LoadEngine(ResourceRecycler recycler) {
        this.recycler = recycler;
    }
}
