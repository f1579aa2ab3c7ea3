/*
 * Runs a wrapped Runnable as a Callable and records the current thread in runner while it runs.
 * Completion is marked and runner is cleared in a finally block, so both happen even when the task
 * throws. Any Throwable is passed to WebUtilsKt.reportError and then rethrown.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableRunnableTask extends FutureDisposable implements Callable<Object> {
    private static final long serialVersionUID = 1811839108042568751L;

    public CallableRunnableTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public Object call() throws Exception {
        this.runner = Thread.currentThread();
        try {
            try {
                this.task.run();
            } finally {
                lazySet(completedTask);
                this.runner = null;
            }
            return null;
        } catch (Throwable th) {
            WebUtilsKt.reportError(th);
            throw th;
        }
    }
}
