package unnamed;

/**
 * Owner of the measurement tasks run on its worker: the handler that processes app requests and
 * the store of user properties. Only the members those tasks read.
 */
public abstract class QueryOwner {
    /** Prepared, then given each request to process. */
    public MeasurementTaskHandler handler;
    /** Sets and removes user properties. */
    public UserPropertyStore propertyStore;
    /** Prepared, then its database is queried. */
    public MeasurementStore service;
}
