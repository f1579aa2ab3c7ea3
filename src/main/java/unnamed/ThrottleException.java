package unnamed;

/**
 * A config fetch refused because fetches are throttled until throttleEndTimeMillis.
 */
public class ThrottleException extends Exception {
    public final long throttleEndTimeMillis;

    public ThrottleException(String message, long throttleEndTimeMillis) {
        super(message);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
