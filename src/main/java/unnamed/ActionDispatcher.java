package unnamed;

/**
 * Sends a numbered message with its argument.
 */
public abstract class ActionDispatcher {
    public abstract void send(int what, Object argument);
}
