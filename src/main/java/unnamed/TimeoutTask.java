package unnamed;

import java.io.IOException;

/**
 * When run, fails the callback with an IOException whose message is TIMEOUT.
 */
public final class TimeoutTask implements Runnable {

    public final y11 callback;

    @Override
    public final void run() {
        this.callback.a(new IOException("TIMEOUT"));
    }

    public TimeoutTask(y11 callback) {
        this.callback = callback;
    }
}
