/*
 * Two shared executors, created once at class load, for main-thread and background work.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AppExecutors {
   public static final Executor mainThread = new MainThreadExecutor();
   public static final Executor backgroundThread = new BackgroundExecutor();
}
