/*
 * Adapter that lets an array pool create int arrays and read their length. It names the pool
 * IntegerArrayPool and reports 4 from getMaxSize.
 */
package unnamed;

public final class IntArrayPoolFactory implements ArrayPoolAdapter<int[]> {
    @Override
    public Object newArray(int n) {
        return new int[n];
    }

    @Override
    public int getLength(Object array) {
        return ((int[]) array).length;
    }

    @Override
    public String getName() {
        return "IntegerArrayPool";
    }

    @Override
    public int getMaxSize() {
        return 4;
    }
}
