/*
 * RxJava scheduler that creates a new NewThreadWorker for each worker, all built on one shared
 * named thread factory.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadWorker;
import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {
    public static final NamedThreadFactory DEFAULT_THREAD_FACTORY;
    public final ThreadFactory threadFactory;

    static {
        // Thread priority comes from the rx3.newthread-priority system property (default 5) and is
        // clamped to 1..10; for example 15 becomes 10 and 0 becomes 1.
        int max = Math.max(1, Math.min(10, Integer.getInteger("rx3.newthread-priority", 5).intValue()));
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("RxNewThreadScheduler", max);
        DEFAULT_THREAD_FACTORY = namedThreadFactory;
    }

    public NewThreadScheduler() {
        NamedThreadFactory namedThreadFactory = DEFAULT_THREAD_FACTORY;
        this.threadFactory = namedThreadFactory;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new NewThreadWorker(this.threadFactory);
    }
}
