/*
 * Base for an action bound to a ConnectionClient host, whose subclasses supply execute().
 */
package unnamed;

public abstract class BaseAction {
    public final ConnectionClient host;

    public BaseAction(ConnectionClient connectionClient) {
        this.host = connectionClient;
    }

    public abstract void execute();
}
