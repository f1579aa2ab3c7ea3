/*
 * Size-bounded resource cache. Each entry weighs its reported size, and a null entry weighs 1.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

public class SizedLruCache extends BoundedCache<CacheKey, Resource<?>> implements ResourceCache {
    public ResourceCache.RemovalListener listener;

    public SizedLruCache(long size) {
        super(size);
    }

    @Override
    public int getSize(Resource<?> item) {
        return item == null ? 1 : item.getSize();
    }

    @Override
    public void onItemEvicted(CacheKey key, Resource<?> oldItem) {
        // When a listener is set, each non-null evicted resource goes to its recycler.
        if (this.listener != null && oldItem != null) {
            ((LoadEngine) this.listener).recycler.recycle(oldItem, true);
        }
    }
}
