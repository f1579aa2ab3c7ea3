package unnamed;

/**
 * A client that can be disconnected.
 */
public abstract class ConnectableClient {
    public abstract void disconnect();
}
