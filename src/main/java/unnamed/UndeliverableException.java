package unnamed;

/**
 * Wraps an error that could not be delivered because its consumer had already finished or been
 * disposed.
 */
public final class UndeliverableException extends IllegalStateException {
    public UndeliverableException(Throwable cause) {
        super("The error could not be delivered to a consumer: " + cause, cause);
    }
}
