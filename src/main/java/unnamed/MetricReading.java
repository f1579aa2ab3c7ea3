package unnamed;

/**
 * One reading a metrics collector takes; no members are called.
 */
public abstract class MetricReading {
}
