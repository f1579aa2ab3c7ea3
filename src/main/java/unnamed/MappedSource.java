/*
 * Each observer that attaches gets its own inner observer on the source, which maps values and
 * guards the downstream observer with a done flag. The flag is set by the first terminal event,
 * whether it comes from the source or from a failed mapping. After that, items are dropped,
 * onComplete is ignored, and later errors go to reportError. The downstream observer therefore
 * sees at most one onError or onComplete.
 */
package unnamed;

/**
 * Emits the mapper's result for each item of the source. A mapper that throws or gives null ends
 * the stream with onError.
 */
public final class MappedSource<T, R> implements EventSource<R> {
    public final EventSource<T> source;
    public final ThrowingFunction<? super T, ? extends R> mapper;

    public MappedSource(EventSource<T> source, ThrowingFunction<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void attachObserver(Observer<? super R> observer) {
        source.attachObserver(new Observer<T>() {
            // Local to one attachment, so separate observers of the same MappedSource never share
            // this flag.
            boolean done;

            @Override
            public void onSubscribe(Disposable d) {
                // The source's Disposable is handed on unchanged, so disposing downstream disposes
                // the source subscription.
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T value) {
                if (done) {
                    return;
                }
                R result;
                try {
                    result = mapper.apply(value);
                    if (result == null) {
                        // Throwing here lets a null result go through the same catch, and the same
                        // onError path, as an exception from the mapper.
                        throw new NullPointerException("The mapper function returned a null value.");
                    }
                } catch (Throwable e) {
                    WebUtilsKt.rethrowFatal(e);
                    // Goes through this wrapper's onError so done is set, and return stops the
                    // failed value from also reaching onNext.
                    onError(e);
                    return;
                }
                // Kept outside the try, so an exception thrown by the downstream onNext is not
                // reported as a mapping failure.
                observer.onNext(result);
            }

            @Override
            public void onError(Throwable e) {
                if (done) {
                    // A terminal event was already delivered, so this error cannot go downstream;
                    // it is reported instead of being lost.
                    WebUtilsKt.reportError(e);
                    return;
                }
                done = true;
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                if (!done) {
                    done = true;
                    observer.onComplete();
                }
            }
        });
    }
}
