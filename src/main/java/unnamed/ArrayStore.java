/*
 * Holds distinct elements in the first size slots of array. add checks indexOf before appending
 * and doubles the array when it is full, while removeAt closes the gap by shifting the later slots
 * left.
 */
package unnamed;

/**
 * A set kept in a plain array, in insertion order; lookups scan the array.
 */
public class ArrayStore<E> {
    public Object[] array;
    public int size;

    public ArrayStore() {
        this(0);
    }

    public ArrayStore(int capacity) {
        // There are at least 4 slots, so the doubling in add never starts from zero: new
        // ArrayStore() gets 4 slots, and a 5th add grows them to 8.
        this.array = new Object[Math.max(capacity, 4)];
    }

    public int indexOf(Object value) {
        for (int i = 0; i < size; i++) {
            Object item = array[i];
            // Null matches null and anything else is compared by equals, so one null element can
            // be held.
            if (item == null ? value == null : item.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the value unless it is already held; returns whether it was added.
     */
    public boolean add(E value) {
        if (indexOf(value) >= 0) {
            return false;
        }
        if (size == array.length) {
            Object[] grown = new Object[size * 2];
            System.arraycopy(array, 0, grown, 0, size);
            array = grown;
        }
        array[size++] = value;
        return true;
    }

    @SuppressWarnings("unchecked")
    public E removeAt(int index) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        E removed = (E) array[index];
        // Later elements move one slot left, keeping insertion order, and the freed last slot is
        // cleared so it keeps no reference.
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        array[--size] = null;
        return removed;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        for (int i = 0; i < size; i++) {
            array[i] = null;
        }
        size = 0;
    }
}
