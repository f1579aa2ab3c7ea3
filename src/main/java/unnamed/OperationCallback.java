/*
 * Callback pair reporting whether an operation succeeded or failed.
 */
package unnamed;

public interface OperationCallback {

	void onSuccess();

	void onError();
}
