package unnamed;

import android.text.TextUtils;

/**
 * Argument checks.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** Returns value; throws IllegalArgumentException when it is null or empty. */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
