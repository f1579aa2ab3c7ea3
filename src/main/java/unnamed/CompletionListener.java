/*
 * Declares a callback that receives a finished Task with a TResult result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface CompletionListener<TResult> {
    void onComplete(Task<TResult> task);
}
