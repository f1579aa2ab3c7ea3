/*
 * Callback that receives a single integer progress value on each call.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(final int current);
}
