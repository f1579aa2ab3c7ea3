package unnamed;

/**
 * Wraps an error that reached a subscriber with no error handler of its own.
 */
public final class BackpressureException extends RuntimeException {
    public BackpressureException(Throwable cause) {
        super("No error handler was given for this subscription: " + cause, cause);
    }
}
