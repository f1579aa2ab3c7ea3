package unnamed;

/**
 * Completes its {@link Task2} with a result, an error or a cancellation.
 * Each of these may only happen once; a second attempt throws an
 * IllegalStateException.
 *
 * @param <TResult> Same type as Task2 .
 */
public class TaskCompletionSource2<TResult> {

	public final Task2<TResult> task = new Task2<>();

	/**
	 * Completes the {@link Task2} with the given result.
	 * @param result The result to use.
	 * @throws IllegalStateException if the Task has already been completed.
	 */
	public void setResult(TResult result) {
		if(!task.trySetResult(result)) {
			throw new IllegalStateException("Cannot set the result of a completed task.");
		}
	}

	/**
	 * Completes the {@link Task2} with the given error, wakes up threads waiting
	 * on it and runs its continuations.
	 * @param error The error to use.
	 * @throws IllegalStateException if the Task has already been completed.
	 */
	public void setException(Exception error) {
		// Done inline under the task lock. Waiters are woken and continuations run while the lock
		// is held.
		Task2<TResult> task = this.task;
		boolean set;
		synchronized (task.lock) {
			set = false;
			if (!task.completed) {
				task.completed = true;
				task.error = error;
				task.errorObserved = false;
				task.lock.notifyAll();
				task.runContinuations();
				set = true;
			}
		}
		// Thrown only after the lock is released, when the task was already completed.
		if(!set) {
			throw new IllegalStateException("Cannot set the error on a completed task.");
		}
	}

	/**
	 * Cancels the {@link Task2}.
	 * @throws IllegalStateException if the Task has already been completed.
	 */
	public void cancel() {
		if(!task.trySetCancelled()) {
			throw new IllegalStateException("Cannot cancel a completed task.");
		}
	}
}
