/*
 * Upstream events go into a locked queue and are drained on the worker, one drain at a time. wip
 * counts pending signals, so only the caller that raises it from zero schedules a drain. error and
 * done are written before schedule(), and the drain reads them before polling. A terminal event
 * therefore reaches downstream only after the queued items, except when delayError is false and an
 * error is set.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Passes the stream's events on to downstream on the worker's thread, in order. Without
 * delayError an error is passed on at once and items still queued are dropped.
 */
public final class ThreadSwitchObserver<T> implements Observer<T>, Runnable, Disposable {
    public final Observer<? super T> downstream;
    public final Scheduler.Worker worker;
    public final boolean delayError;
    public final Queue<T> queue;
    /**
     * Count of drain requests not yet handled; nonzero means a drain is scheduled or running.
     */
    public final AtomicInteger wip = new AtomicInteger();
    public volatile boolean done;
    public volatile boolean disposed;
    /**
     * Written before done is set, so the volatile write of done makes it visible to the drain.
     */
    public Throwable error;
    private Disposable upstream;

    public ThreadSwitchObserver(Observer<? super T> downstream, Scheduler.Worker worker, boolean delayError, int bufferSize) {
        this.downstream = downstream;
        this.worker = worker;
        this.delayError = delayError;
        this.queue = new ArrayDeque<>(bufferSize);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.upstream = d;
        downstream.onSubscribe(this);
    }

    @Override
    public void onNext(T value) {
        // Items that arrive after a terminal event are ignored.
        if (done) {
            return;
        }
        synchronized (queue) {
            queue.offer(value);
        }
        schedule();
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            // A second terminal error has no consumer left, so it goes to the global error
            // reporter instead.
            WebUtilsKt.reportError(e);
            return;
        }
        error = e;
        done = true;
        schedule();
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            schedule();
        }
    }

    public void schedule() {
        // Only the change from 0 to 1 schedules run(); later calls just raise the count, and the
        // running drain loops again to cover them.
        if (wip.getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    /** Runs on the worker: delivers what has arrived, then the end of the stream. */
    @Override
    public void run() {
        // missed is the number of requests this pass accounts for. For example, if two more
        // signals arrive while draining, wip becomes 3; subtracting 1 leaves 2, so the loop runs
        // again.
        int missed = 1;
        while (true) {
            while (true) {
                if (disposed) {
                    synchronized (queue) {
                        queue.clear();
                    }
                    return;
                }
                // done is read before polling. If the queue is then empty, every item offered
                // before done was set has already been delivered, so ending the stream now is not
                // premature.
                boolean finished = done;
                Throwable e = error;
                if (finished && e != null && !delayError) {
                    disposed = true;
                    synchronized (queue) {
                        queue.clear();
                    }
                    downstream.onError(e);
                    worker.dispose();
                    return;
                }
                T value;
                synchronized (queue) {
                    value = queue.poll();
                }
                if (value == null) {
                    if (finished) {
                        disposed = true;
                        if (e != null) {
                            downstream.onError(e);
                        } else {
                            downstream.onComplete();
                        }
                        worker.dispose();
                        return;
                    }
                    break;
                }
                downstream.onNext(value);
            }
            // Subtracts the handled requests; a nonzero result means signals arrived during this
            // pass.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            upstream.dispose();
            worker.dispose();
        }
    }
}
