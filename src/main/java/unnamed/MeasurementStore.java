package unnamed;

/**
 * The measurement service whose database the query tasks read; prepare() runs before the database
 * is read. Only the members those tasks use.
 */
public abstract class MeasurementStore {
    /** The database queried once prepare() has run. */
    public DatabaseInstance database;

    public abstract void prepare();
}
