package unnamed;

/**
 * @param <TResult> The type of the result of the task.
 */
public interface PendingTask2<TResult> {

    /**
     * Registers a callback that receives this task's result.
     */
    public abstract void addOnCompleteListener(ResultTask<TResult> task);

    /**
     * Cancels the pending task.
     */
    public abstract void cancel();
}
