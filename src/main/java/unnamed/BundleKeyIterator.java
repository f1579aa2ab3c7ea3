/*
 * Read-only iterator over the keys of the given object's map field d. The key iterator is taken
 * once at construction, and remove always throws UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaq;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator<String> {

    public final Iterator<String> keys;
    public final zzaq params;

    public BundleKeyIterator(zzaq zzaq) {
        this.params = zzaq;
        this.keys = zzaq.d.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final String next() {
        return this.keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
