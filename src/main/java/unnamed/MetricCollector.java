package unnamed;

import com.google.firebase.perf.util.Timer;

import java.util.Collection;

/**
 * Collects metric readings for given timers and keeps them in readings.
 */
public abstract class MetricCollector {
    public static final PerfLogger logger = PerfLogger.getInstance();

    public final Collection<MetricReading> readings;

    public MetricCollector(Collection<MetricReading> readings) {
        this.readings = readings;
    }

    /** Returns the reading for the timer, or null when none is taken. */
    public abstract MetricReading collectMetricReading(Timer timer);
}
