package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The scheduler on which streams hand their results back to the feeds: the main thread, where the
 * feeds' listeners and views live.
 */
public final class ObjectHolder {
    public static final Scheduler ioScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);

    private ObjectHolder() {
    }
}
