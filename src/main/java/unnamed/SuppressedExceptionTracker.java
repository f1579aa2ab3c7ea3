/*
 * Records suppressed throwables in a side table instead of calling addSuppressed on the throwable.
 * Keys are identity weak references, so an entry is dropped once its primary throwable is
 * collected.
 */
package unnamed;

import kotlin.internal.PlatformImplementations;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

public final class SuppressedExceptionTracker extends PlatformImplementations {
	public final ThrowableCache suppressedRegistry = new ThrowableCache();
	@Override
	public final void addSuppressed(Throwable t, Throwable addSuppressed) {
		if (addSuppressed == t) {
			throw new IllegalArgumentException("Self suppression is not allowed.", addSuppressed);
		} else {
			Objects.requireNonNull(addSuppressed, "The suppressed exception cannot be null.");
			ThrowableCache cache = this.suppressedRegistry;
			// Stale entries whose throwables were collected are drained from the queue and removed
			// before each lookup.
			while (true) {
				Reference staleRef = cache.referenceQueue.poll();
				if (staleRef == null) {
					// This key has no queue and is used only for lookup; a queue-registered key is
					// created only when inserting.
					IdentityWeakReference tempRef = new IdentityWeakReference(t, null);
					List suppressedList = cache.throwableMap.get(tempRef);
					if (suppressedList == null) {
						suppressedList = new Vector<>(2);
						IdentityWeakReference weakKey = new IdentityWeakReference(t, cache.referenceQueue);
						// If another thread inserted a list first, putIfAbsent returns it and that
						// list is used, so no suppressed throwable is lost.
						List<Throwable> existingList = cache.throwableMap.putIfAbsent(weakKey, suppressedList);
						if (existingList != null) {
							suppressedList = existingList;
						}
					}

					suppressedList.add(addSuppressed);
					return;
				}

				cache.throwableMap.remove(staleRef);
			}
		}
	}
}
