// Stand-in for the obfuscated Play services Preconditions.
package unnamed;

import android.text.TextUtils;

public final class zk {
    public static String k(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void d(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static boolean u(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
