package unnamed;

/**
 * Holds what the measurement components share: the config and the logger.
 */
public final class MeasurementHub {
    public final MeasurementConfig config;
    private final MeasurementLogger logger;

    public MeasurementHub(MeasurementConfig config, MeasurementLogger logger) {
        this.config = config;
        this.logger = logger;
    }

    public final MeasurementLogger getLogger() {
        return logger;
    }
}
