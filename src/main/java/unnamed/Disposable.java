package unnamed;

/**
 * A handle on scheduled or running work; dispose cancels what has not run yet.
 */
public interface Disposable {
    void dispose();
}
