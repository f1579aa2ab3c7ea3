package unnamed;

/**
 * A cache bounded by a total size: subclasses say how much room an item takes and what happens to
 * an item that is evicted.
 */
public abstract class BoundedCache<K, V> {
    public final long maxSize;

    public BoundedCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public abstract int getSize(V item);

    public abstract void onItemEvicted(K key, V oldItem);
}
