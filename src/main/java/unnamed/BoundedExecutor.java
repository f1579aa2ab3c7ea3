package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A ThreadPoolExecutor with at most one thread and a core size of 0.
 */
public final class BoundedExecutor extends ThreadPoolExecutor {
    /**
     * keepAliveTime is the unit for the fixed keep-alive of 30. With a core size of 0, the single
     * thread ends after being idle that long.
     */
    public BoundedExecutor(TimeUnit keepAliveTime, BlockingQueue<Runnable> workQueue) {
        super(
                /* corePoolSize= */ 0,
                /* maximumPoolSize= */ 1,
                30L,
                keepAliveTime,
                workQueue);
    }
}
