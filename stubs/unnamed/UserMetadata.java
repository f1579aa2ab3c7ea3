// Stand-in for the crash reporter's user metadata: keeps the user id that crash reports would carry.
package unnamed;

public class UserMetadata {
    public static final int MAX_LENGTH = 1024;

    public String userId;

    /** The id trimmed and cut to MAX_LENGTH characters; null stays null. */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.length() > MAX_LENGTH ? value.substring(0, MAX_LENGTH) : value;
    }
}
