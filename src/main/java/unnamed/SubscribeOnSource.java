package unnamed;

/**
 * Attaches observers to the source on the scheduler's thread, so the source's work runs there.
 */
public final class SubscribeOnSource<T> implements EventSource<T> {
    public final EventSource<T> source;
    public final Scheduler scheduler;

    public SubscribeOnSource(EventSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void attachObserver(Observer<? super T> observer) {
        scheduler.scheduleDirect(() -> source.attachObserver(observer));
    }
}
