/*
 * Holds the app context, wall clock and measurement logger given at construction and hands each
 * back through its getters; the fields are final, so none can be replaced after creation.
 */
package unnamed;

import android.content.Context;

/**
 * Gives measurement's scheduled work the app context, the clock and the logger.
 */
public final class ServiceHost {
    private final Context context;
    private final WallClock clock;
    private final MeasurementLogger logger;

    public ServiceHost(Context context, WallClock clock, MeasurementLogger logger) {
        this.context = context;
        this.clock = clock;
        this.logger = logger;
    }

    public final Context getContext() {
        return context;
    }

    public final WallClock getClock() {
        return clock;
    }

    public final MeasurementLogger getLogger() {
        return logger;
    }
}
