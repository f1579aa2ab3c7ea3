/*
 * Callback that is handed the Exception when an operation fails.
 */
package unnamed;

public interface FailureCallback {
    void onFailure(final Exception e);
}
