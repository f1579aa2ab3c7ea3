/*
 * Executor bundle for tasks. mainExecutor posts each runnable to a Handler on the main looper, and
 * executorService wraps the supplied executor in a SerialExecutor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadDependencies implements TaskExecutor {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    };
    public final SerialExecutor executorService;

    public MainThreadDependencies(Executor executor) {
        executorService = new SerialExecutor(executor);
    }
}
