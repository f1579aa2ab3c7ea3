package unnamed;

/**
 * The client end of the bound measurement service, as passed to MeasurementEventService's send
 * calls.
 */
public abstract class ServiceClient {
}
