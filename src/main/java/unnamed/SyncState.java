/*
 * Holds shared static state: an init flag, a lock object and a counter.
 */
package unnamed;

import javax.annotation.concurrent.GuardedBy;

public final class SyncState {
    @GuardedBy("sLock")
    public static boolean initialized;
    public static Object lock = new Object();

    public static int refCount;
}
