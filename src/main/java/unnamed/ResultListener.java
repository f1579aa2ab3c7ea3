package unnamed;

/**
 * Receives either an integer error code or an AsyncResult.
 */
public interface ResultListener {
    void onError(int code);

    void onResult(AsyncResult<?> result);
}
