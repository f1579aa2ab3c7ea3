/*
 * Hands out CacheEntry objects that the factory builds from the subclass's key(). One cached entry
 * is reused by a single holder at a time, and concurrent callers get fresh entries.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedResource {
  public final ResourceFactory factory;
  public final AtomicBoolean inUse = new AtomicBoolean(false);

  // Cached item
  public volatile CacheEntry cachedValue;

  public SharedResource(ResourceFactory factory) {
    this.factory = factory;
  }

  public CacheEntry acquire() {
    factory.initialize();
    // compareAndSet lets exactly one caller own the cached entry; a second caller arriving before
    // release gets a new, uncached entry.
    if (inUse.compareAndSet(false, true)) {
      if(this.cachedValue == null) {
        this.cachedValue = factory.create(key());
      }

      return this.cachedValue;
    } else {
      return factory.create(key());
    }
  }

  public void release(CacheEntry item) {
    // Only releasing the cached entry frees the slot; releasing a fresh entry changes nothing.
    if (item == this.cachedValue) {
      inUse.set(false);
    }
  }

  public abstract String key();
}
