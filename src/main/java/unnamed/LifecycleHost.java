package unnamed;

/**
 * A host whose lifecycle state changes are reported to {@link LifecycleCallbacks}.
 */
public interface LifecycleHost {
}
