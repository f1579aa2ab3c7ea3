/*
 * Creates single-thread scheduled executors and, when purging is on, keeps them in a shared map so
 * a background task can regularly purge cancelled tasks from their queues. The settings come from
 * the "rx3.purge-enabled" and "rx3.purge-period-seconds" system properties, read once at class
 * load. The static initializer also starts the purge executor, which runs PurgeTask every
 * purgePeriodSeconds. PurgeTask drops registered executors that have shut down.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPoolFactory {
    public static final AtomicReference<ScheduledExecutorService> purgeThread = new AtomicReference<>();
    public static final Map<ScheduledThreadPoolExecutor, Object> pools = new ConcurrentHashMap();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        boolean z;
        try {
            String property = System.getProperty("rx3.purge-enabled");
            // Purging is on unless the property is set to something other than exactly "true", so
            // "TRUE" or "yes" turn it off. When reading the property fails and rethrowFatal
            // returns, purging stays on.
            z = property != null ? "true".equals(property) : true;
        } catch (Throwable th) {
            WebUtilsKt.rethrowFatal(th);
            z = true;
        }
        purgeEnabled = z;
        int period = 1;
        // The period is read only when purging is on. A value parseInt rejects, such as "abc",
        // ends in the catch, where the period goes back to 1 if rethrowFatal returns.
        if (z) {
            try {
                String property2 = System.getProperty("rx3.purge-period-seconds");
                if (property2 != null) {
                    period = Integer.parseInt(property2);
                }
            } catch (Throwable th2) {
                WebUtilsKt.rethrowFatal(th2);
                period = 1;
            }
        }
        purgePeriodSeconds = period;
        if (purgeEnabled) {
            // The compare-and-set loop installs a single purge executor: a candidate that loses
            // the race is shut down, and the loop rereads the winner.
            while (true) {
                AtomicReference<ScheduledExecutorService> atomicReference = purgeThread;
                ScheduledExecutorService scheduledExecutorService = atomicReference.get();
                if (scheduledExecutorService != null) {
                    break;
                }
                ScheduledExecutorService purgeExecutor = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));
                if (atomicReference.compareAndSet(scheduledExecutorService, purgeExecutor)) {
                    long delay = purgePeriodSeconds;
                    // The delay and the period are both purgePeriodSeconds, so with the default of
                    // 1 the first purge runs one second after scheduling and then every second.
                    purgeExecutor.scheduleAtFixedRate(new PurgeTask(), delay, delay, TimeUnit.SECONDS);
                    break;
                }
                purgeExecutor.shutdownNow();
            }
        }
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, threadFactory);
        // Only ScheduledThreadPoolExecutor instances are registered for purging. The executor is
        // stored as both key and value.
        if (purgeEnabled && (executor instanceof ScheduledThreadPoolExecutor)) {
            pools.put((ScheduledThreadPoolExecutor) executor, executor);
        }
        return executor;
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // The key set is copied before the loop, so removals do not touch the collection being
            // iterated. Shut-down executors leave the map, and live ones have their cancelled
            // tasks purged.
            ArrayList<ScheduledThreadPoolExecutor> arrayList = new ArrayList<>(SchedulerPoolFactory.pools.keySet());
            for (ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : arrayList) {
                if (scheduledThreadPoolExecutor.isShutdown()) {
                    SchedulerPoolFactory.pools.remove(scheduledThreadPoolExecutor);
                } else {
                    scheduledThreadPoolExecutor.purge();
                }
            }
        }
    }
}
