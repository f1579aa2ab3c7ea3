package unnamed;

/**
 * Receives either an integer error code or an AsyncResult, or the result of a call, typed by R.
 */
public interface ResultListener<R extends CallResult> {
    void onError(int code);

    void onResult(AsyncResult<?> result);

    void onResult(R result);
}
