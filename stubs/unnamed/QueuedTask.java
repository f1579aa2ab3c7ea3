// Stand-in for the crash reporter's queue entry: runs the task it wraps when the queue reaches it.
package unnamed;

public class QueuedTask implements Runnable {
    public final TaskQueue2 queue;
    public final Runnable task;

    public QueuedTask(TaskQueue2 queue, Runnable task) {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
