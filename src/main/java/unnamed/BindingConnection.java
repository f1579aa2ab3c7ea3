package unnamed;

/**
 * A service-binding connection as its timeout sees it: the current state and a way to fail it.
 */
public abstract class BindingConnection {
    public int state;

    public abstract void fail(int code, String message);
}
