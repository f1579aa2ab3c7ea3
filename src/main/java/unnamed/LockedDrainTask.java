/*
 * Runs the owner's advance step under the owner's lock, unlocking in finally even if advance
 * throws.
 */
package unnamed;

public final class LockedDrainTask implements Runnable {
   public final ConnectingState owner;

   public LockedDrainTask(final ConnectingState owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.lock.lock();
      try {
         ConnectingState.advance(this.owner);
      } finally {
         this.owner.lock.unlock();
      }
   }
}
