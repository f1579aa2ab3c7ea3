/*
 * Runnable wrapper that sets the running thread's priority to 0, Android's default priority,
 * before running the wrapped task.
 */
package unnamed;

import android.os.Process;

public final class PriorityRunnable2 implements Runnable {
    public final Runnable delegate;

    public PriorityRunnable2(Runnable runnable, int i) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(0);
        this.delegate.run();
    }
}
