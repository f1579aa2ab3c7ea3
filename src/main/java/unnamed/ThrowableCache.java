/*
 * Holds a concurrent map from IdentityWeakReference keys to lists of throwables, with concurrency
 * level 10, and a Throwable reference queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableCache {
    public final ConcurrentHashMap<IdentityWeakReference, List<Throwable>> throwableMap = new ConcurrentHashMap<>(16, 0.75f, 10);

    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();
}
