package unnamed;

/**
 * Static checks run before a service member is used.
 */
public final class ServiceChecks {

    private ServiceChecks() {
    }

    /**
     * Throws IllegalStateException when the value has not been set up yet (is null).
     */
    public static <T> T checkInitialized(T value) {
        if (value == null) {
            throw new IllegalStateException("Component not initialized");
        }
        return value;
    }
}
