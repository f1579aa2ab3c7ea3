package unnamed;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps which ads are visible: how many times each ad id is open, when each first became visible,
 * and when the first of all became visible. Worked on the measurement worker thread only.
 */
public final class AdExposureTracker {
    public final ServiceHost services;
    public final Map<String, Integer> visibleAdCounts = new HashMap<>();
    public final Map<String, Long> visibleAdTimes = new HashMap<>();
    public long firstVisibleTime;

    public AdExposureTracker(ServiceHost services) {
        this.services = services;
    }

    /** Throws IllegalStateException when called on the main thread. */
    public final void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
