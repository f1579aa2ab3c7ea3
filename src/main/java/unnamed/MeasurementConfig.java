package unnamed;

/**
 * The settings a MeasurementHub hands to its components. The connection fetcher reads it before
 * setting its timeouts; no setting is kept here yet.
 */
public final class MeasurementConfig {
    public MeasurementConfig() {
    }
}
