/*
 * Orders KeyedRegistry.Entry objects by calling compareTo on their keys. The shared INSTANCE holds
 * no state, and both arguments must be Entries.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public static final KeyComparator INSTANCE = new KeyComparator();

    @Override
    public int compare(Object first, Object second) {
        return ((KeyedRegistry.Entry)first).getKey().compareTo(((KeyedRegistry.Entry)second).getKey());
    }
}
