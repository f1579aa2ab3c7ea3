/*
 * Coroutine scheduler task that wraps a plain Runnable with its submission time and task context,
 * and notifies the context after the runnable finishes.
 */
package unnamed;

import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TaskContext;

public final class ScheduledTask extends Task {
    public final Runnable task;

    public ScheduledTask(Runnable task, long time, TaskContext countable) {
        super(time, countable);
        this.task = task;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } finally {
            // afterTask runs even when the task throws. The exception still propagates after it.
            this.taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        // Produces Task[SimpleName@hash, submissionTime, taskContext], with the name and identity
        // hash taken from the wrapped runnable, not from this wrapper.
        StringBuilder sb = StringUtils.newBuilder("Task[");
        sb.append(WebUtilsKt.simpleClassName(this.task));
        sb.append('@');
        sb.append(WebUtilsKt.hexIdentityHash(this.task));
        sb.append(", ");
        sb.append(this.submissionTime);
        sb.append(", ");
        sb.append(this.taskContext);
        sb.append(']');
        return sb.toString();
    }
}
