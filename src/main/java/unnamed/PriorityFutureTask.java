/*
 * A future task that orders itself for a priority queue: urgent tasks come before the rest, and
 * among tasks of the same urgency the one created earlier comes first. Each task takes a sequence
 * number from the scheduler's shared counter when it is created. A failure is logged under the
 * task's name before it is stored in the future.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {
    public final TaskScheduler manager;
    public final long index;
    public final String name;
    public final boolean urgent;

    public PriorityFutureTask(TaskScheduler manager, Runnable runnable, boolean urgent, String name) {
        super(runnable, null);
        this.index = TaskScheduler.taskCounter.getAndIncrement();
        this.manager = manager;
        this.name = name;
        this.urgent = urgent;
        // getAndIncrement past Long.MAX_VALUE wraps to Long.MIN_VALUE, so tasks created after this
        // one would sort ahead of older tasks.
        if (this.index == Long.MAX_VALUE) {
            manager.owner.getLogger().error.log("Tasks index overflow");
        }
    }

    // Urgent tasks first, then by creation order
    @Override
    public final int compareTo(Object other) {
        PriorityFutureTask<?> otherTask = (PriorityFutureTask<?>) other;
        boolean thisUrgent = this.urgent;
        boolean otherUrgent = otherTask.urgent;
        // An urgent task sorts first even when it was created later: this urgent and the other not
        // gives -1.
        if (thisUrgent != otherUrgent) {
            return thisUrgent ? -1 : 1;
        }
        long thisIndex = this.index;
        long otherIndex = otherTask.index;
        if (thisIndex < otherIndex) {
            return -1;
        } else {
            if (thisIndex > otherIndex) {
                return 1;
            }
            // Each task takes its own number from the shared counter, so equal indices are not
            // expected; they are logged as a warning and compared as equal.
            this.manager.owner.getLogger().warn.logWithArg("Two tasks share the same index. index", this.index);
            return 0;
        }
    }

    @Override
    public final void setException(Throwable throwable) {
        this.manager.owner.getLogger().error.logWithArg(this.name, throwable);
        super.setException(throwable);
    }

    public PriorityFutureTask(TaskScheduler manager, Callable callable, boolean urgent) {
        super(callable);
        this.index = TaskScheduler.taskCounter.getAndIncrement();
        // Tasks built from a Callable use this fixed text as the log label for their exceptions.
        this.name = "Task exception on worker thread";
        this.manager = manager;
        this.urgent = urgent;
        if (this.index == Long.MAX_VALUE) {
            manager.owner.getLogger().error.log("Tasks index overflow");
        }
    }
}
