/*
 * Delivers its fixed value synchronously to each attaching observer: an empty disposable, then the
 * value, then completion.
 */
package unnamed;

/**
 * Emits one fixed item, then completes.
 */
public final class ConstantSource<T> implements EventSource<T> {
    public final T value;

    public ConstantSource(T value) {
        this.value = value;
    }

    @Override
    public void attachObserver(Observer<? super T> observer) {
        observer.onSubscribe(EmptyDisposableQueue.INSTANCE);
        observer.onNext(value);
        observer.onComplete();
    }
}
