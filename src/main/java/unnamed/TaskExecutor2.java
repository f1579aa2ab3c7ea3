/*
 * Pairs an Executor with a DiffHelper.ItemCallback. Its Builder keeps the callback together with a
 * per-builder executorOverride, plus a defaultExecutor and Lock shared by every builder.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutor2<T> {

	public final Executor executor;
	public final DiffHelper.ItemCallback<T> callback;


	public TaskExecutor2(final Executor executor, final Executor mainThreadExecutor, final DiffHelper.ItemCallback<T> callback) {
		this.executor = executor;
		this.callback = callback;
	}

	/**
	 * Builder class for {@link TaskExecutor2}.
	 *
	 */
	public static final class Builder<T> {
		public final DiffHelper.ItemCallback<T> callback;
		public Executor executorOverride;
		/**
		 * Static, so shared across all builders whatever their T; it starts null.
		 */
		public static Executor defaultExecutor;
		public static final Object Lock = new Object();

		/**
		 * Creates a new builder.
		 *
		 * @param callback the item callback
		 */
		public Builder(final DiffHelper.ItemCallback<T> callback) {
			super();
			this.callback = callback;
		}


	}


}
