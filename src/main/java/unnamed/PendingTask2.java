package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * @param <TResult> The type of the result of the task.
 */
public interface PendingTask2<TResult> {

    /**
     * Registers a callback that receives this task's result.
     */
    public abstract void addOnCompleteListener(Task<TResult> task);

    /**
     * Cancels the pending task.
     */
    public abstract void cancel();
}
