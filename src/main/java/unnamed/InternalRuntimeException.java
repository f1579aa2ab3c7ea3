/*
 * Base unchecked exception that takes either a message or a wrapped cause.
 */
package unnamed;

public abstract class InternalRuntimeException extends RuntimeException {
    public InternalRuntimeException(String msg) { super(msg); }
    public InternalRuntimeException(Throwable cause) { super(cause); }
}
