package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * String splitting with Kotlin's split semantics.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /**
     * Splits text at each of the delimiters, keeping empty parts. defaults marks the arguments
     * that take their default value instead: bit 2 for ignoreCase (false), bit 4 for limit (0, no
     * limit).
     */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int defaults) {
        if ((defaults & 2) != 0) {
            ignoreCase = false;
        }
        if ((defaults & 4) != 0) {
            limit = 0;
        }
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}
