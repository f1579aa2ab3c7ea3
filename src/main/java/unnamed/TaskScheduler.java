package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Owner of the measurement's priority tasks. The counter numbers tasks across all schedulers, and
 * the hub's logger reports their failures.
 */
public final class TaskScheduler {
    public static final AtomicLong taskCounter = new AtomicLong();

    public final MeasurementHub owner;

    public TaskScheduler(MeasurementHub owner) {
        this.owner = owner;
    }
}
