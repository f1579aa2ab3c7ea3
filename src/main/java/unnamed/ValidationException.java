/*
 * A final unchecked exception that extends Gson's JsonParseException. Its three constructors take
 * a message, a message with a cause, or a cause alone, and each passes its arguments straight to
 * the superclass.
 */
package unnamed;

import com.google.gson.JsonParseException;

public final class ValidationException extends JsonParseException {
    private static final long serialVersionUID = 1;

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public ValidationException(Throwable throwable) {
        super(throwable);
    }
}
