/*
 * Holds two shared executors: mainThreadExecutor, which posts to the main looper, and
 * workerExecutor, a t21.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.tasks.zzb;

import java.util.concurrent.Executor;

public final class Executors2 {
    public static final Executor mainThreadExecutor = new MainThreadExecutor();
    public static final Executor workerExecutor = new t21();

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new zzb(Looper.getMainLooper());

        /**
         * Runs each runnable later on the main thread, never inline in the caller, even when
         * called from the main thread.
         */
        @Override
        public final void execute(Runnable runnable) {
            this.handler.post(runnable);
        }
    }
}
