/*
 * Offers two shared executors: one posts each runnable to the main looper to run later on the main
 * thread, the other runs it at once on the calling thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
    public static final Executor mainThreadExecutor = new Executor() {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            this.handler.post(runnable);
        }
    };
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };
}
