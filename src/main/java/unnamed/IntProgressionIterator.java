package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;

    public boolean hasNextValue;
    public int next;

    /**
     * When step points away from last, the progression is empty and next starts at last, so the
     * first nextInt throws.
     */
    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        this.hasNextValue = step > 0 ? first <= last : first >= last;
        this.next = (!hasNextValue) ? last : first;
    }

    @Override public int nextInt() {
        int value = next;
        // last must be exactly reachable by whole steps: first 1, last 7, step 3 yields 1, 4, 7.
        if (value == last) {
            if (!hasNextValue) throw new NoSuchElementException();
            hasNextValue = false;
        }
        else {
            next += step;
        }
        return value;
    }

    @Override public boolean hasNext() {
        return hasNextValue;
    }
}
