/*
 * Queue that is always empty and also disposable; both constants behave the same. poll returns
 * null, offer throws, and clear and dispose do nothing.
 */
package unnamed;

public enum EmptyDisposableQueue implements FusedQueue<Object> {
   INSTANCE,
   NEVER;

   @Override
   public void clear() {
   }

   @Override
   public void dispose() {
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   @Override
   public boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called!");
   }

   @Override
   public Object poll() {
      return null;
   }

   @Override
   public int requestFusion(int mode) {
      // Keeps only the 2 bit of the requested mode: for example, 3 gives 2 and 1 gives 0.
      return mode & 2;
   }
}
