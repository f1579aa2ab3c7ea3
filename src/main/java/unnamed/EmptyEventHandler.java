/*
 * Handler whose handleEvent accepts a CloseableStore and does nothing; subclasses may override it.
 */
package unnamed;

public class EmptyEventHandler {
    public void handleEvent(CloseableStore closeableStore) {
    }
}
