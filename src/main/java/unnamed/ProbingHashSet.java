/*
 * Stores distinct non-null elements in a power-of-two array at their mixed hash masked to the
 * table, stepping forward with wraparound while a slot is taken. add doubles the array once the
 * count reaches three quarters of its length. shiftKeys empties a slot by pulling later entries of
 * the same probe run back, so searches that stop at the first empty slot still find them.
 */
package unnamed;

/**
 * Open-addressing hash set that resolves collisions by linear probing.
 */
public final class ProbingHashSet<T> {
    private static final float LOAD_FACTOR = 0.75f;

    public T[] table;
    public int size;
    public int threshold;
    public int mask;

    public ProbingHashSet() {
        // 10 + 10/4 = 12, and 32 minus its 28 leading zeros gives 1 << 4 = 16 slots, mask 15,
        // threshold 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(10 + (10 >> 2)));
        this.mask = capacity - 1;
        this.threshold = ((int) (((float) capacity) * LOAD_FACTOR));
        this.table = (T[]) new Object[capacity];
    }

    public static int hash(int hashCode) {
        // The multiply scrambles the bits and the xor folds the high half into the low half, which
        // the mask keeps.
        int mixed = hashCode * -1640531527;
        return mixed ^ (mixed >>> 16);
    }

    /**
     * Null throws on hashCode; an equal element already present returns false unchanged. The
     * resize runs before size reaches the length, so an empty slot always remains and the probe
     * loop ends.
     */
    public boolean add(T t) {
        T tab[] = this.table;
        int tabMask = this.mask;
        int hash1 = ProbingHashSet.hash(t.hashCode());
        int idx = hash1 & tabMask;
        if (tab[idx] != null) {
            if (tab[idx].equals(t))
                return false;
            while (true) {
                idx = tabMask & (idx + 1);
                T tab1 = tab[idx];
                if (tab1 == null)
                    break;
                if (tab1.equals(t))
                    return false;
            }
        }
        tab[idx] = t;
        int newSize = this.size + 1;
        this.size = newSize;
        // With 16 slots, the twelfth add resizes to 32 slots, mask 31, threshold 24.
        if (newSize >= this.threshold) {
            T tab1[] = this.table;
            int tab1len = tab1.length;
            int newCapacity = tab1len * 2;
            int newMask = newCapacity - 1;
            Object newTable[] = new Object[newCapacity];
            int remaining = newSize;

            // rehash every stored element, scanning the old table from its end
            while (remaining != 0) {
                do {
                    --tab1len;
                } while (tab1[tab1len] == null);
                int idx2 = ProbingHashSet.hash(tab1[tab1len].hashCode()) & newMask;

                if (newTable[idx2] != null) {
                    do {
                        idx2 = newMask & (idx2 + 1);
                    }
                    while (newTable[idx2] != null);
                }
                newTable[idx2] = tab1[tab1len];
                --remaining;
            }
            this.mask = newMask;
            this.threshold = (int) (((float) newCapacity) * LOAD_FACTOR);
            this.table = (T[]) newTable;
        }
        return true;
    }

    /**
     * zeroIndex must hold an element, and tab and tabMask must be the current table and mask; the
     * result is always true. With mask 15, if A (home 3) is at 3, B (home 3) at 4 and C (home 5)
     * at 5, clearing 3 moves B there, keeps C and empties 4.
     */
    public boolean shiftKeys(int zeroIndex, T tab[], int tabMask) {
        --this.size;
        while (true) {
            int pos = zeroIndex + 1;
            while (true) {
                pos &= tabMask;
                T tab1 = tab[pos];
                if (tab1 == null) {
                    tab[zeroIndex] = null;
                    return true;
                }
                int idx2 = ProbingHashSet.hash(tab1.hashCode()) & tabMask;
                // move the entry into the freed slot unless its home slot lies cyclically in (zeroIndex, pos]
                if (zeroIndex <= pos ? zeroIndex >= idx2 || idx2 > pos : zeroIndex >= idx2 && idx2 > pos) {
                    tab[zeroIndex] = tab1;
                    zeroIndex = pos;
                    break;
                }
                pos++;
            }
        }
    }
}
