/*
 * Callback receiving a disposable handle, a success value or an error.
 */
package unnamed;

public interface ResultCallback6<T> {
    void onSubscribe(Disposable handle);

    void onError(Throwable error);

    void onSuccess(T value);
}
