/*
 * Null and state checks that throw NullPointerException or IllegalStateException with fixed
 * message formats. Several public names only delegate to one implementation, so the message is the
 * same whichever name a caller uses. sanitizeStackTrace trims a throwable's frames in place and
 * returns it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Null and state checks: each throws when a value that must be present is null.
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; a null first matches only null, otherwise first.equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public static void verify(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The value of the expression must not be null. */
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            // For example, a null value with expression "view" throws "view must not be null".
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkExpressionNotNull(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkExpressionNotNull(value, expression);
    }

    /** The parameter of that name must not be null. */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            // For example, a null value with paramName "context" gives "Parameter specified as
            // non-null is null: context".
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        checkParameterNotNull(value, paramName);
    }

    public static void checkParamNotNull(Object value, String paramName) {
        checkParameterNotNull(value, paramName);
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        checkParameterNotNull(value, paramName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        // For example, "adapter" gives "lateinit property adapter has not been initialized".
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throwUninitializedProperty(propertyName);
    }

    /**
     * Drops the stack frames above the first one of the named class, so the throwable appears to
     * come from that class.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // last ends at the highest index whose class matches. With frames [A, X, X, B] and
        // className X, last is 2 and only [B] is kept. With no match, last stays -1 and every
        // frame is kept.
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        List<StackTraceElement> kept = new ArrayList<>();
        for (int i = last + 1; i < stackTrace.length; i++) {
            kept.add(stackTrace[i]);
        }
        // The same throwable is changed and returned, so a caller can write throw
        // sanitizeStackTrace(e, name).
        throwable.setStackTrace(kept.toArray(new StackTraceElement[0]));
        return throwable;
    }
}
