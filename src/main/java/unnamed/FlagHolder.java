/*
 * Holds one process-wide Boolean flag that starts as null, meaning unset, and changes atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class FlagHolder {
  public static final AtomicReference<Boolean> flag = new AtomicReference<>(null);
}
