package unnamed;

/**
 * The measurement database: answers a query with three string arguments. Only the member its
 * callers use.
 */
public abstract class DatabaseInstance {
    public abstract Object query(String key, String namespace, String name);
}
