/*
 * Pools SQL statements with their bind values and replays those values onto a
 * SupportSQLiteProgram. obtain reuses the smallest pooled statement whose capacity fits, or makes
 * a new one. The bind methods record a type code and value per index, and setListener binds
 * indices 1 through bindCount by that code. recycle returns a statement to the pool and trims the
 * pool when it grows.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledStatement implements ResultListener2, BindTarget {
    /**
     * Keyed by capacity, so recycling a second statement of equal capacity replaces the first. All
     * access is synchronized on this map.
     */
    public static final TreeMap<Integer, PooledStatement> POOL = new TreeMap<>();
    public final int capacity;
    public volatile String sql;
    public final int[] bindTypes;
    public final long[] longValues;
    public final double[] doubleValues;
    public final String[] strings;
    public final byte[][] blobValues;
    public int bindCount; // max index of bind

    public PooledStatement(final int size) {
        capacity = size;
        // Arrays are one longer because bind indices start at 1, so valid indices are 1 to
        // capacity.
        bindTypes = new int[capacity + 1];
        longValues = new long[capacity + 1];
        doubleValues = new double[capacity + 1];
        strings = new String[capacity + 1];
        blobValues = new byte[capacity + 1][];
    }

    public static PooledStatement obtain(final String sql, final int size) {
        synchronized (POOL) {
            // ceilingEntry gives the smallest capacity at least size: with pooled capacities 4 and
            // 8, a request for 5 takes the 8.
            Map.Entry<Integer, PooledStatement> e = POOL.ceilingEntry(size);
            if (e != null) {
                POOL.remove(e.getKey());
                PooledStatement s = e.getValue();
                s.sql = sql;
                s.bindCount = size;
                return s;
            }
        }

        PooledStatement s = new PooledStatement(size);
        s.sql = sql;
        s.bindCount = size;
        return s;
    }

    @Override
    public void close() {
        // do nothing
    }

    @Override
    public String getTag() {
        return sql;
    }

    @Override
    public void setListener(SupportSQLiteProgram listener) {
        for (int i = 1; i <= bindCount; i++) {
            // Type 0, never bound, matches no case and binds nothing for that index.
            switch (bindTypes[i]) { // 绑定参数
                case 1:  // 1: bindNull
                    listener.bindNull(i);
                    break;
                case 2:  // 2: bindLong
                    listener.bindLong(i, longValues[i]);
                    break;
                case 3:  // 3: bindDouble
                    listener.bindDouble(i, doubleValues[i]);
                    break;
                case 4:  // 4: bindString
                    listener.bindString(i, strings[i]);
                    break;
                case 5:  // 5: bindBlob
                    listener.bindBlob(i, blobValues[i]);
                    break;
            }
        }
    }

    public void bindLong(final int i, final long n) {
        bindTypes[i] = 2;
        longValues[i] = n;
    }

    public void bindNull(final int i) {
        bindTypes[i] = 1;
    }

    public void bindString(final int i, final String s) {
        bindTypes[i] = 4;
        strings[i] = s;
    }

    public void recycle() {
        synchronized (POOL) {
            POOL.put(capacity, this);
            // 缓存元素的数量超过指定的大小重置一下
            if (POOL.size() > 15) {
                // With 16 entries this removes the 6 largest capacities, leaving 10.
                int size = POOL.size() - 10;
                Iterator<Integer> itr = POOL.descendingKeySet().iterator();
                while (0 < size--) {
                    itr.next();
                    itr.remove();
                }
            }
        }
    }
}
