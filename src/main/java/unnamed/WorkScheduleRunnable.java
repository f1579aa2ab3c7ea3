/*
 * Logs the work entry's id and hands the entry to the tracker's scheduler when run, so scheduling
 * happens on whichever thread runs this runnable.
 */
package unnamed;

public class WorkScheduleRunnable implements Runnable {
    public final WorkDelayTracker tracker;
    public final WorkEntry workEntry;
    public WorkScheduleRunnable(WorkDelayTracker target, WorkEntry workRequest) {
        this.tracker = target;
        this.workEntry = workRequest;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger2.get().log(WorkDelayTracker.TAG, String.format("Scheduling work %s", this.workEntry.id));
        this.tracker.scheduler.schedule(this.workEntry);
    }
}
