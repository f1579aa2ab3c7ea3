/*
 * Minimal sequence contract: an implementer only has to supply an iterator over its elements.
 */
package unnamed;

import java.util.Iterator;

public interface ObjectSequence<T> {
    Iterator<T> iterator();
}
