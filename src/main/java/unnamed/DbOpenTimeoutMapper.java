/*
 * Maps any error passed to apply into a SynchronizationException about a timed-out database open,
 * keeping the error as its cause.
 */
package unnamed;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class DbOpenTimeoutMapper implements Database.Mapper {
  public static final DbOpenTimeoutMapper instance = new DbOpenTimeoutMapper();

  @Override
  public Object apply(Object errorObject) {
    // The cast throws ClassCastException if the argument is not a Throwable.
    Throwable throwable = (Throwable) errorObject;

    throw new SynchronizationException("Timed out while trying to open db.", throwable);
  }
}
