package unnamed;

/**
 * Receives a task once it has finished, on the main thread.
 */
public interface RequestContext {
    void onFinished(ApiTask task);
}
