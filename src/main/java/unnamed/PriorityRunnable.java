package unnamed;

/**
 * Subclasses put their work in doWork. run lowers the current thread's priority first and never
 * restores it.
 */
public abstract class PriorityRunnable implements Runnable {
    @Override
    public final void run() {
        // run the work at background thread priority
        android.os.Process.setThreadPriority(10);
        doWork();
    }

    public abstract void doWork();
}
