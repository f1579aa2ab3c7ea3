package unnamed;

import java.util.regex.Pattern;

/**
 * A queued task entry, stored as its two parts joined by "!".
 */
public final class PendingTask {
    /** A single part: it may not hold the "!" separator. */
    public static final Pattern PATTERN = Pattern.compile("[^!]*");

    public final String type;
    public final String value;

    public PendingTask(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
