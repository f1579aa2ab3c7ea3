/*
 * Weakly references a Throwable and compares by the referent's identity. It caches
 * System.identityHashCode at construction, so the hash stays the same after the referent is
 * collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class IdentityWeakReference extends WeakReference<Throwable> {
    public final int identityHash;

    
    public IdentityWeakReference(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, referenceQueue);
        this.identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other.getClass() == IdentityWeakReference.class) {
            if (this == other) {
                return true;
            }
            final IdentityWeakReference o = (IdentityWeakReference) other;
            // Two cleared references with the same cached hash compare equal, since both get()
            // calls return null.
            return this.identityHash == o.identityHash && this.get() == o.get();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
