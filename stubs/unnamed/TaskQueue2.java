// Stand-in for the crash reporter's background worker: runs submitted work in order on one executor.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class TaskQueue2 {
    public final ExecutorService executor;
    public volatile Thread executorThread;

    public TaskQueue2(ExecutorService executor) {
        this.executor = executor;
        executor.execute(() -> executorThread = Thread.currentThread());
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    /** Throws unless called on the executor's thread. */
    public void assertExecutorThread() {
        if (Thread.currentThread() != executorThread) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }
}
