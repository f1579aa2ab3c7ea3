package unnamed;

/**
 * Manager of API client connections; only the callback key that its runnables process is declared
 * here.
 */
public abstract class ApiConnectionManager {

    /**
     * Key of one client callback; process() handles what is pending for it.
     */
    public abstract static class ClientCallbackKey {
        public abstract void process();
    }
}
