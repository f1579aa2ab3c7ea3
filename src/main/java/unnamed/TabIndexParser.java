package unnamed;

/**
 * Reads the inbox tab named by a link's "part" parameter: "comments" (or "messages") is the
 * comments tab; anything else, or nothing, is the news tab.
 */
public final class TabIndexParser {
    public static final int TAB_COMMENTS = 1;

    private TabIndexParser() {
    }

    public static int parse(String part) {
        if ("comments".equalsIgnoreCase(part) || "messages".equalsIgnoreCase(part)) {
            return TAB_COMMENTS;
        }
        return NotificationsInboxFragment.TAB_NEWS;
    }
}
