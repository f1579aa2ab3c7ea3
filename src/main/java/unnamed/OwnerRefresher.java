/*
 * Forwards refresh to the manager of the host callback it wraps.
 */
package unnamed;

public class OwnerRefresher {
    public final HostCallback<?> owner;

    public OwnerRefresher(HostCallback<?> owner) {
        this.owner = owner;
    }

    public void refresh() {
        owner.manager.refresh();
    }
}
