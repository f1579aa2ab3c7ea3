package unnamed;

public final class ScheduledTask extends TimedTask {
    public final Runnable task;

    public ScheduledTask(Runnable task, long time, Countable countable) {
        super(time, countable);
        this.task = task;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } finally {
            // The reset runs even when the task throws. The exception still propagates after the
            // reset.
            this.taskContext.reset();
        }
    }

    @Override
    public String toString() {
        // Format is "Task[ClassName@hash, submissionTime, taskContext]".
        StringBuilder sb = StringBuilderUtils.newBuilder("Task[");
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
