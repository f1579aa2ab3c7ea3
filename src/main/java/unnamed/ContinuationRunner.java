/*
 * Runs a listener's continuation on a finished Task and feeds the outcome into the listener's
 * taskSource. A thrown exception or a null Task fails the source. Otherwise the listener is
 * registered on the returned Task for success, failure and cancel through
 * TaskExecutors.workerExecutor, so the source settles when that task does.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ContinuationRunner implements Runnable {
   public final TaskContinuationListener task;
   public final Task continuation;

   public ContinuationRunner(TaskContinuationListener task, Task continuation) {
      this.task = task;
      this.continuation = continuation;
   }

   @Override
   public final void run() {
      Task result;
      try {
         result = (Task) task.continuation.then(continuation);
      } catch (ContinuationException exception) {
         // A ContinuationException is unwrapped when its cause is an Exception. An Error cause
         // leaves the wrapper itself as the failure.
         if (exception.getCause() instanceof Exception) {
            task.taskSource.setException((Exception) exception.getCause());
         } else {
            task.taskSource.setException(exception);
         }
         return;
      } catch (Exception exception) {
         task.taskSource.setException(exception);
         return;
      }

      if (result == null) {
         TaskContinuationListener listener = task;
         NullPointerException nullResult = new NullPointerException("Continuation returned null");
         listener.taskSource.setException(nullResult);
      } else {
         Executor executor = TaskExecutors.workerExecutor;
         result.addOnSuccessListener(executor, task);
         result.addOnFailureListener(executor, task);
         result.addOnCanceledListener(executor, task);
      }
   }
}
