package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task off the calling thread, on a shared pool that grows as needed.
 */
public final class BackgroundExecutor implements Executor {
    public final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        this.pool.execute(runnable);
    }
}
