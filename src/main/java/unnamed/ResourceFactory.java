package unnamed;

/**
 * The database a shared statement is compiled on, with its transaction calls; implementations
 * supply them.
 */
public interface ResourceFactory {

    void initialize();

    /**
     * Compiles the statement for the given SQL.
     */
    CacheEntry create(String sql);

    void assertNotMainThread();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
