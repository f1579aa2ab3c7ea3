package unnamed;

/**
 * A task waiting in TaskDispatcher's selector. When it has run, it gives back its slot and lets
 * the dispatcher fill the free slots again.
 */
public class DispatchTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final ApiTask task;

    public DispatchTask(TaskDispatcher dispatcher, ApiTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        task.sendRequest();
        dispatcher.dispatchPending(true);
    }
}
