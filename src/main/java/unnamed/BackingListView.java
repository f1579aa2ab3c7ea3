/*
 * Adapts an ArrayStore to CollectionView as a list of single values, where key and value are the
 * same element. Both index lookups therefore use indexOf, and putEntry adds only the key.
 * Map-style operations throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public class BackingListView extends CollectionView {
   public final ArrayStore backing;

   public BackingListView(ArrayStore arrayStore) {
      this.backing = arrayStore;
   }

   @Override
   public void clear() {
      this.backing.clear();
   }

   @Override
   public Object getColumnValue(int offset, int column) {
      // The column argument is ignored, so every column reads the same array slot.
      return this.backing.array[offset];
   }

   @Override
   public Map getMap() {
      throw new UnsupportedOperationException("not a map");
   }

   @Override
   public int size() {
      return this.backing.size;
   }

   @Override
   public int indexOfKey(Object key) {
      return this.backing.indexOf(key);
   }

   @Override
   public int indexOfValue(Object value) {
      return this.backing.indexOf(value);
   }

   @Override
   public void putEntry(Object key, Object value) {
      this.backing.add(key);
   }

   @Override
   public void removeColumn(int index) {
      this.backing.removeAt(index);
   }

   @Override
   public Object setValue(int index, Object value) {
      throw new UnsupportedOperationException("not a map");
   }
}
