/*
 * An unchecked IllegalStateException built from a message and the exception that caused it.
 */
package unnamed;

public final class StateWrapperException extends IllegalStateException {

    public static final int DEFAULT_CODE = 0;

    public StateWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
