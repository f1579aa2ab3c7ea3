/*
 * Runs submitted Runnables one at a time, in submission order, on a delegate Executor. execute
 * wraps each Runnable in a Task and queues it, and starts the queue head when nothing is running.
 * Each Task calls scheduleNext when it finishes or throws, which hands the next queued task to the
 * delegate. So at most one task is with the delegate at a time, and the lock guards both the queue
 * and running.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor
implements Executor {
    public final Executor delegate;
    public final Object lock;
    public final ArrayDeque<Task> tasks;
    public volatile Runnable running;

    public SerialExecutor(Executor executor) {
        super();
        this.delegate = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    public void scheduleNext() {
        Object object = this.lock;
        synchronized(object) {
            // poll returns null on an empty queue. That clears running, so the next execute starts
            // its task at once.
            this.running = this.tasks.poll();
            if(this.running != null) {
                this.delegate.execute(this.running);
            }
            return;
        }
    }

    @Override
    public void execute(Runnable runnable) {
        Object object = this.lock;
        synchronized(object) {
            this.tasks.add(new Task(this, runnable));
            if(this.running == null) {
                this.scheduleNext();
            }
            return;
        }
    }

    public static class Task
    implements Runnable {
        public final SerialExecutor owner;
        public final Runnable task;

        public Task(SerialExecutor serialExecutor, Runnable runnable) {
            super();
            this.owner = serialExecutor;
            this.task = runnable;
        }

        @Override
        public void run() {
            try {
                this.task.run();
            }
            catch(Throwable throwable) {
                // The next task starts even when this one throws, so one failure does not stall
                // the queue; the throwable is then rethrown.
                this.owner.scheduleNext();
                throw throwable;
            }
            this.owner.scheduleNext();
        }
    }

}
