/*
 * Prioritized task that shuts down an executor in two stages. It first does an orderly shutdown
 * that lets queued work finish. It then forces shutdownNow if the executor has not ended within
 * the given timeout, or if the waiting thread is interrupted.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorShutdownTask extends PriorityRunnable {
    public final String name;
    public final ExecutorService executor;
    public final long timeout;
    public final TimeUnit timeUnit;

    public ExecutorShutdownTask(String name, ExecutorService executorService, long timeout, TimeUnit timeUnit) {
        this.name = name;
        this.executor = executorService;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void doWork() {
        try {
            Logger4 logger = Logger4.INSTANCE;
            logger.isLoggable(Log.DEBUG);
            // shutdown stops new submissions. awaitTermination then blocks for up to timeout in
            // timeUnit and returns false if tasks are still running.
            this.executor.shutdown();
            if (!this.executor.awaitTermination(this.timeout, this.timeUnit)) {
                logger.isLoggable(Log.DEBUG);
                this.executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            String.format(Locale.US, "Interrupted while waiting for %s to shut down. Requesting immediate shutdown.", this.name);
            Logger4.INSTANCE.isLoggable(Log.DEBUG);
            // Interrupts the running tasks, then sets the interrupt flag again, because catching
            // InterruptedException cleared it and callers up the stack still need to see it.
            this.executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
