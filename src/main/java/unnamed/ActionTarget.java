package unnamed;

/**
 * Holds the client an action works on and the argument it sends.
 */
public abstract class ActionTarget {
    public ActionClient client;
    public Object argument;
}
