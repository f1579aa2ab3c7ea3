package unnamed;

/**
 * A connection as its holder keeps it: the client it talks through.
 */
public abstract class HeldConnection {
    public ConnectableClient client;
}
