/*
 * Holds a process-wide thread pool and an executor that runs tasks inline on the caller's thread.
 * Once nesting on one thread goes too deep, that executor hands tasks to the pool. The pool type
 * depends on whether the runtime reports itself as Android.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public final Executor immediateExecutor;
    public final ExecutorService pool;

    public ExecutorHolder() {
        ExecutorService executorService;
        // A runtime counts as Android when java.runtime.name contains "android" in any case. A
        // missing property counts as not Android.
        String property = System.getProperty("java.runtime.name");
        boolean notAndroid = true;
        if (property != null) {
            notAndroid = !property.toLowerCase(Locale.US).contains("android");
        }
        if (notAndroid) {
            executorService = Executors.newCachedThreadPool();
        } else {
            AndroidPoolConfig config = AndroidPoolConfig.INSTANCE;
            // On Android the pool is sized by AndroidPoolConfig and fed by an unbounded
            // LinkedBlockingQueue.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(AndroidPoolConfig.CORE_POOL_SIZE, AndroidPoolConfig.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
            // Idle threads, including core ones, end after one second, so an idle pool holds no
            // threads.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            executorService = threadPoolExecutor;
        }
        this.pool = executorService;
        Executors.newSingleThreadScheduledExecutor();
        this.immediateExecutor = new DepthLimitedExecutor();
    }

    /**
     * Runs tasks inline on the calling thread until the nesting depth exceeds 15,
     * then hands them off to the pool.
     */
    public static class DepthLimitedExecutor implements Executor {
        /**
         * Per-thread count of execute calls still running on that thread.
         */
        public ThreadLocal<Integer> depth;

        public DepthLimitedExecutor() {
            this.depth = new ThreadLocal<>();
        }

        /**
         * Lowers the calling thread's count and returns it. At zero the ThreadLocal entry is
         * removed, so a thread with no active calls keeps no value.
         */
        public final int decrementDepth() {
            Integer num = this.depth.get();
            int i = 0;
            if (num != null) {
                i = num.intValue();
            }
            int i2 = i - 1;
            if (i2 == 0) {
                this.depth.remove();
            } else {
                this.depth.set(Integer.valueOf(i2));
            }
            return i2;
        }

        @Override // java.util.concurrent.Executor
        public void execute(Runnable command) {
            Integer num = this.depth.get();
            if (num == null) {
                num = 0;
            }
            // The outermost call sets depth 1. A task running inline at depth 15 that calls
            // execute again sees 16, so that task goes to the pool. There it starts again from
            // depth 1 on the pool thread.
            int intValue = num.intValue() + 1;
            this.depth.set(Integer.valueOf(intValue));
            try {
                if (intValue <= 15) {
                    command.run();
                } else {
                    ExecutorHolder.INSTANCE.pool.execute(command);
                }
            } finally {
                // The finally block restores the depth even when the command throws or the pool
                // rejects it, so a failure cannot leave the count raised.
                decrementDepth();
            }
        }
    }
}
