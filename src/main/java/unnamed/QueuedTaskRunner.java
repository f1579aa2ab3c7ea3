package unnamed;

/**
 * Runs one task taken from TaskDispatcher's queue on a pool thread.
 */
public final class QueuedTaskRunner implements Runnable {
    public final TaskDispatcher dispatcher;
    public final ApiTask task;

    public QueuedTaskRunner(TaskDispatcher dispatcher, ApiTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        task.sendRequest();
    }
}
