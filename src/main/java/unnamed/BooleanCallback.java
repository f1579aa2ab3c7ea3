/*
 * Callback with a Boolean result method and a separate no-argument success method.
 */
package unnamed;

public interface BooleanCallback {
    void onResult(Boolean bool);

    void onSuccess();
}
