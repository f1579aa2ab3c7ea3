/*
 * Applies a continuation to its input task and moves the outcome into a completion source: a
 * returned value becomes the result, a CancellationException cancels it, and any other exception
 * becomes its error.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TaskRunnable implements Runnable {
    public final TaskCompletionSource2 callback;
    public final Continuation task;
    public final Task2 input;

    public TaskRunnable(
            TaskCompletionSource2 callback,
            Continuation task,
            Task2 input) {
        this.callback = callback;
        this.task = task;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            Object result = task.apply(input);
            callback.setResult(result);
        } catch (CancellationException cancellation) {
            callback.cancel();
        } catch (Exception e) {
            callback.setException(e);
        }
    }
}
