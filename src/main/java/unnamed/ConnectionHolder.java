package unnamed;

/**
 * Holds the connection whose client a disconnect task closes.
 */
public abstract class ConnectionHolder {
    public HeldConnection connection;
}
