package unnamed;

/**
 * Shared state of the context helpers.
 */
public final class ContextCompatHelper {

    /**
     * Guards resource lookups that must not run at the same time.
     */
    public static final Object lock = new Object();

    private ContextCompatHelper() {
    }
}
