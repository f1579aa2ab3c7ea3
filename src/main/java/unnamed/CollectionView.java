package unnamed;

import java.util.Map;

/**
 * Shows an array-backed map or set through column reads and writes: column 0 is the key, column 1
 * the value.
 */
public abstract class CollectionView {

    public abstract int size();

    public abstract Object getColumnValue(int offset, int column);

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public abstract Map getMap();

    public abstract void putEntry(Object key, Object value);

    public abstract Object setValue(int index, Object value);

    public abstract void removeColumn(int index);

    public abstract void clear();
}
