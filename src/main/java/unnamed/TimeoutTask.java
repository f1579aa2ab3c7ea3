/*
 * When run, fails the held TaskCompletionSource with an IOException whose message is "TIMEOUT".
 * Because trySetException is used, a task that has already completed is left unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public final class TimeoutTask implements Runnable {

    public final TaskCompletionSource callback;

    @Override
    public final void run() {
        this.callback.trySetException(new IOException("TIMEOUT"));
    }

    public TimeoutTask(TaskCompletionSource callback) {
        this.callback = callback;
    }
}
