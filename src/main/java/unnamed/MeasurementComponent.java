package unnamed;

/**
 * A part of measurement that works with the hub it is given.
 */
public abstract class MeasurementComponent {
    public final MeasurementHub hub;

    public MeasurementComponent(MeasurementHub hub) {
        this.hub = hub;
    }

    /** Whether the component's results may be kept and reused. */
    public abstract boolean isCacheable();
}
