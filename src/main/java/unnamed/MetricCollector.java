package unnamed;

import com.google.firebase.perf.util.Timer;

import java.util.Collection;

/**
 * A {@link MetricsCollector} as its record task names it: it collects through
 * collectMetricReading.
 */
public abstract class MetricCollector extends MetricsCollector {

    public MetricCollector(Collection<MetricReading> readings) {
        super(readings);
    }

    /** Returns the reading for the timer, or null when none is taken. */
    public abstract MetricReading collectMetricReading(Timer timer);
}
