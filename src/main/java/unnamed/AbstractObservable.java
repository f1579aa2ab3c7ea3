package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;

/**
 * An operator that reads its items from one upstream source.
 */
public abstract class AbstractObservable<T, U> extends SafeObservable<U> {
    public final ObservableSource<T> source;

    public AbstractObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
