package unnamed;

/**
 * Client that can be reset and sends messages through its dispatcher.
 */
public abstract class ActionClient {
    public ActionDispatcher dispatcher;

    public abstract void reset(Object state);
}
