/*
 * Handles tasks that a ThreadPoolExecutor rejects by running them on another executor; a shared
 * INSTANCE is provided.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CallerRunsFallback implements RejectedExecutionHandler {
    public static final CallerRunsFallback INSTANCE = new CallerRunsFallback();

    public CallerRunsFallback() {
    }

    /**
     * Every rejection creates a separate pool, so the task runs outside the rejecting executor.
     */
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        // Rejected tasks are handed to a new cached pool
        Executors.newCachedThreadPool().execute(runnable);
    }
}
