package unnamed;

/**
 * Receives each lifecycle event together with the owner that emitted it.
 */
public interface RequestHandler extends Handler2 {
    void handle(LifecycleOwner owner, Lifecycle.Event event);
}
