package unnamed;

/**
 * Where a page of the article screen reports a new state of its own (e.g. the comments page its
 * count), so that the page's tab can show it.
 */
public interface StateSource<T> {
    void onStateChanged(T state);
}
