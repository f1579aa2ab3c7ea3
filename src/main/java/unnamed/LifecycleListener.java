package unnamed;

/**
 * Marker for objects that listen to a host's lifecycle.
 */
public interface LifecycleListener {
}
