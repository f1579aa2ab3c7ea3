/*
 * Adapts an ObjectSequence to Iterable so it works in for-each loops; each iterator call goes
 * straight to the sequence.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IterableWrapper implements Iterable, KMappedMarker {

    public final ObjectSequence items;

    public IterableWrapper(ObjectSequence items) {
        this.items = items;
    }

    @Override
    public Iterator iterator() {
        return this.items.iterator();
    }
}
