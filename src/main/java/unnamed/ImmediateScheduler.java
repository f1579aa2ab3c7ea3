/*
 * Runs scheduled work on the calling thread instead of a thread pool. Direct scheduling runs the
 * task at once, or blocks the caller for the delay first. Each worker keeps a priority queue
 * ordered by due time, then by submission count. The enqueue call that finds the worker idle
 * drains the queue in a loop. A task scheduled from inside a running task therefore waits until
 * that task returns instead of nesting, and a delayed task blocks the draining thread until it is
 * due.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImmediateScheduler extends Scheduler {
    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    /**
     * Makes a worker task run no earlier than execTime by sleeping the current thread for the gap.
     * A disposed worker skips the task both before and after the sleep.
     */
    public static final class SleepingRunnable implements Runnable {
        public final Runnable wrapped;
        public final Worker2 worker;
        public final long execTime;

        public SleepingRunnable(Runnable wrapped, Worker2 worker, long execTime) {
            this.wrapped = wrapped;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!this.worker.disposed) {
                long time = this.worker.now(TimeUnit.MILLISECONDS);

                if (this.execTime > time) {
                    try {
                        Thread.sleep(this.execTime - time);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored and reported, and the wrapped task is
                        // skipped.
                        Thread.currentThread().interrupt();
                        WebUtilsKt.reportError(e);
                        return;
                    }
                }

                if (!this.worker.disposed) {
                    this.wrapped.run();
                }

            }
        }
    }

    /**
     * Queue entry. Ordering by execTime, then count, keeps tasks due at the same moment in
     * submission order: two entries due at 1000 with counts 3 and 4 run 3 first.
     */
    public static final class TimedRunnable implements Comparable {
        public final Runnable run;
        public final long execTime;
        public final int count;
        /**
         * Set by Remover, so an entry that is polled before its removal takes effect is still
         * skipped.
         */
        public volatile boolean disposed;

        public TimedRunnable(Runnable run, Long execTime, int count) {
            this.run = run;
            this.execTime = execTime;
            this.count = count;
        }

        @Override
        public int compareTo(Object o) {
            ImmediateScheduler.TimedRunnable other = (ImmediateScheduler.TimedRunnable) o;
            int r = Long.compare(this.execTime, other.execTime);
            return r == 0 ? Integer.compare(this.count, other.count) : r;
        }
    }

    public static final class Worker2 extends Worker implements Disposable {
        public final PriorityBlockingQueue<ImmediateScheduler.TimedRunnable> queue = new PriorityBlockingQueue<>();
        /**
         * Counts enqueue calls that the drain loop has not yet accounted for; only the call that
         * raises it from 0 drains.
         */
        public final AtomicInteger wip = new AtomicInteger();
        public volatile boolean disposed;
        /**
         * Supplies the tie-break count, one higher on each enqueue.
         */
        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public Disposable schedule(Runnable run) {
            return this.enqueue(run, this.now(TimeUnit.MILLISECONDS));
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // Due time in milliseconds on the worker's clock: a 2-second delay at now=1000 gives
            // 3000.
            long execTime = this.now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
            return this.enqueue(new ImmediateScheduler.SleepingRunnable(run, this, execTime), execTime);
        }

        @Override
        public void dispose() {
            // Only sets the flag; queued entries are cleared the next time a drain loop checks it.
            this.disposed = true;
        }

        public Disposable enqueue(Runnable run, long execTime) {
            EmptyDisposableQueue empty = EmptyDisposableQueue.INSTANCE;
            if (this.disposed) {
                return empty;
            } else {
                ImmediateScheduler.TimedRunnable runnable = new ImmediateScheduler.TimedRunnable(run, execTime, this.counter.incrementAndGet());
                this.queue.add(runnable);
                // Only the first caller drains the queue; nested calls just enqueue
                if (this.wip.getAndIncrement() == 0) {
                    // When the queue looks empty, the loop subtracts the enqueue calls it has
                    // accounted for; any that arrived meanwhile keep wip above zero, so polling
                    // continues. Example: the first call sets wip to 1, and a nested call raises
                    // it to 2 and returns. The loop runs the nested entry; poll then returns null,
                    // addAndGet(-1) gives 1, and the loop goes on. On the next null poll it gives
                    // 0 and the loop exits.
                    int missed = 1;

                    while(true) {
                        if (this.disposed) {
                            // Once the worker is disposed, pending entries are dropped rather than
                            // run.
                            this.queue.clear();
                            return empty;
                        }

                        ImmediateScheduler.TimedRunnable polled = this.queue.poll();
                        if (polled == null) {
                            missed = this.wip.addAndGet(-missed);
                            if (missed == 0) {
                                break;
                            }
                        } else if (!polled.disposed) {
                            polled.run.run();
                        }
                    }

                    // By now the draining caller's own entry has been run or dropped, so there is
                    // nothing left for the handle to cancel.
                    return empty;
                } else {
                    // A call made while another drain is active gets a handle that can still
                    // cancel its queued entry.
                    ImmediateScheduler.Worker2.Remover remover = new ImmediateScheduler.Worker2.Remover(runnable);
                    return new RunnableDisposable(remover);
                }
            }
        }

        /**
         * Cancels one entry by marking it disposed and removing it from the queue.
         */
        public final class Remover implements Runnable {
            public final ImmediateScheduler.TimedRunnable timed;

            public Remover(ImmediateScheduler.TimedRunnable timed) {
                this.timed = timed;
            }

            @Override
            public void run() {
                this.timed.disposed = true;
                Worker2.this.queue.remove(this.timed);
            }
        }
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // The task finishes on the caller's thread before this returns, so the returned disposable
        // has nothing to cancel.
        run.run();
        return EmptyDisposableQueue.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the caller for the whole delay; an interruption skips the task and reports
            // the exception.
            unit.sleep(delay);
            Objects.requireNonNull(run, "run is null");
            run.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            WebUtilsKt.reportError(e);
        }

        return EmptyDisposableQueue.INSTANCE;
    }

    @Override
    public Worker createWorker() {
        return new ImmediateScheduler.Worker2();
    }
}
