/*
 * Reuse pool capped at 20 entries: obtain hands out a queued entry or a new one from
 * createInstance, and recycle queues an entry back only while fewer than 20 are held.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool<T extends PoolEntry> {
    public final Queue<T> pool;

    public ObjectPool() {
        char[] cArr = GlideUtils.CHAR_TABLE;
        this.pool = new ArrayDeque(20);
    }

    public T obtain() {
        T poll;
        poll = (T) this.pool.poll();
        if (poll == null) {
            return createInstance();
        }
        return poll;
    }

    public void recycle(T t) {
        // With 20 already pooled, a 21st recycled entry is not kept and is left to garbage
        // collection.
        if (this.pool.size() < 20) {
            this.pool.offer(t);
        }
    }

    public abstract T createInstance();
}
