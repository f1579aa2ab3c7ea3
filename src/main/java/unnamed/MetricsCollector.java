package unnamed;

import com.google.firebase.perf.util.Timer;

import java.util.Collection;

/**
 * Takes readings at given timers and keeps them in readings.
 */
public abstract class MetricsCollector {
    public static final PerfLogger logger = PerfLogger.getInstance();

    public final Collection<MetricReading> readings;

    public MetricsCollector(Collection<MetricReading> readings) {
        this.readings = readings;
    }

    /** Returns the reading at the timer, or null when none is taken. */
    public abstract MetricReading collectReading(Timer timer);
}
