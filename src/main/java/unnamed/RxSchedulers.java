package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The scheduler for background work of the app's streams: one background thread of its own.
 */
public final class RxSchedulers {
    public static final Scheduler computationScheduler = createComputationScheduler();

    private RxSchedulers() {
    }

    public static Scheduler createComputationScheduler() {
        HandlerThread thread = new HandlerThread("RxComputation");
        thread.start();
        return new HandlerScheduler(new Handler(thread.getLooper()), true);
    }
}
