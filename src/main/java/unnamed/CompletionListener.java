package unnamed;

/**
 * Callback that receives the task handle once the task has completed.
 */
public interface CompletionListener<TResult> {
    void onComplete(TaskHandle<TResult> task);
}
