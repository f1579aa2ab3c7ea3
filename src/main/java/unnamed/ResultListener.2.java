package unnamed;

/**
 * Called with the result of a call, typed by R.
 */
public interface ResultListener<R extends CallResult> {
    void onResult(R result);
}
