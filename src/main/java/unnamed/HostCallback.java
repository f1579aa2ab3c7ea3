package unnamed;

/**
 * Host of fragments; T is the type of the host object. Holds the manager of the hosted fragments.
 */
public class HostCallback<T> {
    public final Manager manager;

    public HostCallback(Manager manager) {
        this.manager = manager;
    }

    /**
     * Manages the hosted fragments; implementations supply refresh.
     */
    public interface Manager {
        void refresh();
    }
}
