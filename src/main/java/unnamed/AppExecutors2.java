/*
 * Holds app-wide executors: a disk I/O thread pool sized from the CPU count, a single-thread
 * executor and a Handler on the main looper. The static initializer builds the pool from the
 * queue, thread factory and rejection handler declared above it. Static fields initialize in text
 * order, so those declarations must stay before the static block. Pool threads come from the
 * nested factory, which names each one by pool and thread number and makes it non-daemon at normal
 * priority.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AppExecutors2 {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * CPU count minus one, clamped to the range 2..5. For example, 8 CPUs gives min(7, 5) = 5, and
     * 2 CPUs gives max(2, 1) = 2.
     */
    public static final int poolSize = Math.max(2, Math.min(cpuCount - 1, 5));
    public static final int corePoolSize = poolSize;
    /**
     * The queue is unbounded, so the pool never grows past corePoolSize threads; extra tasks wait
     * in this queue instead.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue();
    public static final AppExecutorThreadFactory threadFactory = new AppExecutorThreadFactory();
    public static final RejectedExecutionHandler rejectedHandler = CallerRunsFallback.INSTANCE;

    public static final ThreadPoolExecutor diskIoExecutor;
    public static final ExecutorService singleThreadExecutor;

    public static boolean isMainThread() {
        // True only when the calling thread's looper is the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    static {
        diskIoExecutor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 5L, TimeUnit.SECONDS, workQueue, threadFactory, rejectedHandler);
        // Lets idle core threads end after 5 seconds, so the pool can drop to zero threads when
        // idle.
        diskIoExecutor.allowCoreThreadTimeOut(true);
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    public static class AppExecutorThreadFactory implements ThreadFactory {

        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber;
        public final String namePrefix;

        public AppExecutorThreadFactory() {
            threadNumber = new AtomicInteger(1);
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // poolNumber is static, so each factory gets its own prefix, while threadNumber counts
            // threads within one factory.
            namePrefix = "AppExecutorPool-" + poolNumber.getAndIncrement() + "-Thread-";
        }

        @Override
        public Thread newThread(final Runnable r) {
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0L);
            // A new thread takes its daemon flag and priority from the thread that creates it, so
            // both are reset here.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

}
