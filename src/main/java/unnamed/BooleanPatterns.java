package unnamed;

import java.util.regex.Pattern;

/**
 * Words accepted as true or false in configured text, in any letter case.
 */
public final class BooleanPatterns {
    public static final Pattern TRUE_PATTERN =
            Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN =
            Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private BooleanPatterns() {
    }
}
