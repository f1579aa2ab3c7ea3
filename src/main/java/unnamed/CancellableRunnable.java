/*
 * Wraps a Runnable so an executor can run it as either a Runnable or a Callable, and so dispose
 * can cancel it without locks, using compare-and-set on the three slots. setFuture stores the
 * scheduled future unless dispose or run got there first, in which case it cancels the late future
 * at once. run records the running thread, reports and rethrows any failure, then notifies the
 * parent and marks the future slot FINISHED. dispose and run both try to swap slot 0, DONE for
 * dispose and FINISHED for run, so only the call that wins notifies the parent.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Slot 0 holds the parent container, slot 1 the scheduled future, slot 2 the running thread.
public final class CancellableRunnable extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {
   private static final long serialVersionUID = -6120223772001106981L;
   /**
    * The four markers are compared by identity in slots 0 and 1, so they must stay distinct,
    * unshared instances.
    */
   public static final Object DONE = new Object();
   public static final Object CANCELLED = new Object();
   public static final Object INTERRUPTED = new Object();
   public static final Object FINISHED = new Object();
   public final Runnable runnable;

   public CancellableRunnable(Runnable runnable, RequestGate parent) {
      super(3);
      this.runnable = runnable;
      this.lazySet(0, parent);
   }

   public void setFuture(Future<?> future) {
      Object current;
      do {
         current = this.get(1);
         // FINISHED means run has completed, so the future is not stored; a cancel marker means
         // dispose came first, and the future is cancelled with the same interrupt choice dispose
         // made.
         if (current == FINISHED) {
            return;
         }

         if (current == CANCELLED) {
            future.cancel(false);
            return;
         }

         if (current == INTERRUPTED) {
            future.cancel(true);
            return;
         }
      } while (!this.compareAndSet(1, current, future));
   }

   @Override
   public Object call() {
      this.run();
      return null;
   }

   @Override
   public void dispose() {
      while (true) {
         Object current = this.get(1);
         if (current == FINISHED || current == CANCELLED || current == INTERRUPTED) {
            break;
         }

         // If dispose is called from inside the task's own run, the slot is marked CANCELLED and
         // the future is cancelled without interrupting, so the running thread does not interrupt
         // itself. A call from any other thread marks INTERRUPTED and interrupts.
         boolean async = this.get(2) != Thread.currentThread();
         if (!this.compareAndSet(1, current, async ? INTERRUPTED : CANCELLED)) {
            continue;
         }

         // A null slot means no future has been set yet; setFuture will see the marker and cancel
         // the future when it arrives.
         if (current != null) {
            ((Future<?>) current).cancel(async);
         }
         break;
      }

      Object parent;
      do {
         parent = this.get(0);
         if (parent == FINISHED || parent == DONE || parent == null) {
            return;
         }
      } while (!this.compareAndSet(0, parent, DONE));

      ((RequestGate) parent).isCancelled(this);
   }

   @Override
   public void run() {
      // The thread is recorded so that dispose can tell whether it is being called from within the
      // task.
      this.lazySet(2, Thread.currentThread());

      try {
         try {
            this.runnable.run();
         } catch (Throwable e) {
            WebUtilsKt.reportError(e);
            throw e;
         }
      } finally {
         this.lazySet(2, null);
         Object parent = this.get(0);
         if (parent != DONE && this.compareAndSet(0, parent, FINISHED) && parent != null) {
            ((RequestGate) parent).isCancelled(this);
         }

         Object current;
         do {
            current = this.get(1);
         } while (current != CANCELLED && current != INTERRUPTED && !this.compareAndSet(1, current, FINISHED));
      }
   }
}
