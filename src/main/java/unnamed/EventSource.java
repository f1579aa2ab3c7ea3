package unnamed;

/**
 * A source of items; each observer attached gets the items from the start.
 */
public interface EventSource<T> {
    void attachObserver(Observer<? super T> observer);
}
