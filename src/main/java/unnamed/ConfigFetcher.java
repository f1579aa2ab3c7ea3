package unnamed;

/**
 * Fetches the remote config and records each fetch's outcome in its status store.
 */
public class ConfigFetcher {
    /** The fetch status codes; this build lists none, so it stays unset. */
    public static int[] statusCodes;

    public final FetchStatusStore statusStore;

    public ConfigFetcher(FetchStatusStore statusStore) {
        this.statusStore = statusStore;
    }
}
