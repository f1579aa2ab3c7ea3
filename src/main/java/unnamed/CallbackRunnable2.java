/*
 * Runs execute and routes any thrown Exception into the TaskCompletionSource, failing its task;
 * with the no-argument constructor the exception is swallowed, and Errors still propagate.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Wraps a runnable with callback on error. */
public abstract class CallbackRunnable2 implements Runnable {

  public final TaskCompletionSource<?> callback;

  public CallbackRunnable2() {
      this.callback = null;
  }

  public CallbackRunnable2(TaskCompletionSource<?> task) {
    this.callback = task;
  }

  public abstract void execute();

  @Override
  public final void run() {
    try {
      execute();
    } catch (Exception e) {
      if (this.callback != null) {
          this.callback.setException(e);
      }
    }
  }
}
