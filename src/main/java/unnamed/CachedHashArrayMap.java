/*
 * Memoizes an ArrayMap's hash code and zeroes the memo in each overridden mutator, so the next
 * hashCode call recomputes it from the current contents.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashArrayMap<K, V> extends ArrayMap<K, V> {
  public int cachedHashCode;

  @Override
  public void clear() {
    cachedHashCode = 0;
    super.clear();
  }

  @Override
  public int hashCode() {
    // Zero doubles as the unset marker, so a map whose real hash is 0 recomputes it on every call.
    if (cachedHashCode == 0) {
      cachedHashCode = super.hashCode();
    }
    return cachedHashCode;
  }

  @Override
  public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
    cachedHashCode = 0;
    super.putAll(array);
  }

  @Override
  public V removeAt(int index) {
    cachedHashCode = 0;
    return super.removeAt(index);
  }

  @Override
  public V setValueAt(int index, V value) {
    cachedHashCode = 0;
    return super.setValueAt(index, value);
  }

  @Override
  public V put(K key, V value) {
    cachedHashCode = 0;
    return super.put(key, value);
  }
}
