/*
 * Runs a Callable and completes a TaskCompletionSource with its return value, or fails the task
 * with any Exception it throws instead of letting the exception escape run.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {
  public final Callable callable;
  public final TaskCompletionSource completer;

  public CallableTaskRunnable(TaskCompletionSource completer, Callable callable) {
    this.completer = completer;
    this.callable = callable;
  }

  @Override
  public final void run() {
    try {
      this.completer.setResult(this.callable.call());
    } catch (Exception e) {
      this.completer.setException(e);
    }
  }
}
