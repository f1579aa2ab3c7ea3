package unnamed;

/**
 * Receives the items of an EventSource: onSubscribe first, then any number of onNext, then at most
 * one of onError or onComplete.
 */
public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onNext(T value);

    void onError(Throwable e);

    void onComplete();
}
