/*
 * Wraps a sequence so it can be iterated only once. The first iterator() call takes the wrapped
 * sequence out of the reference, and later calls find null and throw IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

public final class ConstrainedSequence<T> implements ObjectSequence<T> {
    public final AtomicReference<ObjectSequence<T>> sequenceRef;

    public ConstrainedSequence(ObjectSequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequenceRef = new AtomicReference(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet makes the take atomic, so even concurrent callers get at most one iterator.
        ObjectSequence<T> andSet = this.sequenceRef.getAndSet(null);
        if (andSet != null) {
            return andSet.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
