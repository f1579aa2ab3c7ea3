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

    /** The reading at the timer, as {@link #collectReading} takes it. */
    public MetricReading collectMetricReading(Timer timer) {
        return collectReading(timer);
    }
}
