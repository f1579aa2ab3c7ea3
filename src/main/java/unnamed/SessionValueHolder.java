package unnamed;

/**
 * Holds one session's state value.
 */
public class SessionValueHolder {
    public int value;
}
