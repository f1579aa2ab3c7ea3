/*
 * Orders int arrays by their first element, smallest first.
 */
package unnamed;

import java.util.Comparator;

public class FirstElementComparator implements Comparator {
    public FirstElementComparator(SortContext owner) {
    }

    @Override // java.util.Comparator
    public int compare(Object left, Object right) {
        int[] first = (int[]) left;
        int[] second = (int[]) right;
        // For example, [2, 9] against [5, 1] gives -3, so [2, 9] sorts first.
        return first[0] - second[0];
    }
}
