package unnamed;

/**
 * Shared helpers for the image-loading code.
 */
public final class GlideUtils {
    /**
     * Hexadecimal digits, lower case, indexed by value.
     */
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();

    private GlideUtils() {
    }
}
