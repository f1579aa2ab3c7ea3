/*
 * Keyed store where the first value put for a key is kept and returned to later callers; after
 * release, any Closeable it hands out is closed at once.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class CloseableStore {
   public final Map<String, Object> values;
   /**
    * Volatile, so a release made on another thread is seen here without taking the lock.
    */
   public volatile boolean released;

   public CloseableStore() {
      this.values = new HashMap<String, Object>();
      this.released = false;
   }

   public <T> T getOrPut(final String key, T value) {
      Object existing;
      // One lock covers both lookup and insert, so callers racing on one key all get the first
      // value stored.
      synchronized (values) {
         existing = values.get(key);
         if (existing == null) {
            values.put(key, value);
         }
      }
      if (existing != null) {
         value = (T) existing;
      }
      // once released, closeable values are closed as soon as they are handed out
      if (released && value instanceof Closeable) {
         try {
            ((Closeable) value).close();
         } catch (IOException e) {
            throw new RuntimeException(e);
         }
      }
      return value;
   }

   public void onCleared() {
   }
}
