package unnamed;

/**
 * A queue that an operator shares with its neighbour instead of passing items one call at a time;
 * requestFusion answers which of the asked fusion modes the queue grants.
 */
public interface FusedQueue<T> extends Disposable {
    int requestFusion(int mode);

    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
