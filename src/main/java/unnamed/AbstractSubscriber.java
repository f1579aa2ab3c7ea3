/*
 * Base for queue-fusion disposables that carry an integer state through AtomicInteger; offer is
 * final and always throws UnsupportedOperationException, so items cannot be pushed into it.
 */
package unnamed;

import io.reactivex.rxjava3.operators.QueueDisposable;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractSubscriber<T> extends AtomicInteger implements QueueDisposable<T> {
    
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T item) {
        throw new UnsupportedOperationException("Should not be called");
    }

}
