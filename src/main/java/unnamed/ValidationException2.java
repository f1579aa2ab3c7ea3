package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries several errors thrown together; each one is also attached as a suppressed exception.
 */
public final class ValidationException2 extends RuntimeException {
    public final List<Throwable> exceptions;

    public ValidationException2(List<Throwable> errors) {
        super(errors.size() + " exceptions occurred");
        this.exceptions = Collections.unmodifiableList(new ArrayList<>(errors));
        for (Throwable error : errors) {
            addSuppressed(error);
        }
    }
}
