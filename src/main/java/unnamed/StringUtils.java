package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern DOUBLE_BRACE = Pattern.compile("\\$\\{(.*?)\\}");

    /**
     * True for null, for empty strings, and for strings made only of characters up to U+0020,
     * since trim strips those.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Turns "" into null. Any other value, null included, comes back unchanged.
     */
    public static String nullIfEmpty(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }
}
