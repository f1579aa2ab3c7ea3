/*
 * Packs a callback with a name and a result into a Runnable, so whichever thread runs it calls
 * callback.accept with both values unchanged.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
   public final ResultConsumer callback;
   public final String name;
   public final ResultValue result;

   public CallbackRunnable(ResultConsumer callback, String name, ResultValue result) {
      this.callback = callback;
      this.name = name;
      this.result = result;
   }

   @Override
   public void run() {
      this.callback.accept(this.name, this.result);
   }
}
