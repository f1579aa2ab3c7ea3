/*
 * Supplies RandomIntSource with the calling thread's own Random, so no Random instance is shared
 * between threads.
 */
package unnamed;

import java.util.Random;

public final class ThreadRandomProvider extends RandomIntSource {

   public final RandomThreadLocal randomStorage = new RandomThreadLocal();

   @Override
   public Random getRandom() {
      Object value = this.randomStorage.get();
      Checks.checkNotNull(value, "implStorage.get()");
      return (Random) value;
   }
}
