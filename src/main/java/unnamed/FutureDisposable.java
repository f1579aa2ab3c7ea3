/*
 * Holds the Future of a scheduled task in an AtomicReference so the future can be attached and the
 * work disposed from different threads in either order. Two sentinel futures mark finished and
 * disposed, told apart by identity. When disposal comes first, any future set afterwards is
 * cancelled at once.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    private static final long serialVersionUID = 1811839108042568751L;

    // Sentinel marking that the task has finished
    public static final FutureTask<Void> completedTask;

    // Sentinel marking that the task has been disposed
    public static final FutureTask<Void> cancelledTask;

    public Thread runner;

    public final Runnable task;

    public FutureDisposable(Runnable task) {
        this.task = task;
    }

    public final void setFuture(Future<?> f) {
        Future<?> task;
        do {
            task = get();
            if (task == completedTask) {
                return;
            } else if (task == cancelledTask) {
                // Interruption is requested only when the caller is not the runner thread, so a
                // task disposing itself is not interrupted.
                f.cancel(runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(task, f));
    }

    @Override
    public final void dispose() {
        Future<?> task = get();
        // The compareAndSet lets only one dispose call do the cancelling; after completion dispose
        // does nothing.
        if (task != completedTask && task != cancelledTask
                && compareAndSet(task, cancelledTask)) {
            if (task != null) {
                task.cancel(runner != Thread.currentThread());
            }
        }
    }

    static {
        Runnable runnable = EmptyHandlers.EMPTY_RUNNABLE;
        completedTask = new FutureTask<>(runnable, null);
        cancelledTask = new FutureTask<>(runnable, null);
    }
}
