/*
 * Delays subscription to the source until a task run by the scheduler performs it. b hands the new
 * SubscribeObserver to the downstream's a before scheduling, then gives DisposableHelper.h the
 * parent and what scheduler.b returns for a SubscribeTask. The task subscribes the source with
 * that parent, which forwards b, c and onComplete to the downstream unchanged. The parent keeps
 * two references: its own holds what the scheduler returned, and upstream receives what the source
 * passes to a.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the upstream source on the given scheduler.
 */
public final class SubscribeOperator<T_SOURCE> extends AbstractObservable<T_SOURCE, T_SOURCE> {

    public final Scheduler scheduler;
    public SubscribeOperator(ObservableSource<T_SOURCE> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void b(final Observer<? super T_SOURCE> observer) {
        final SubscribeObserver<T_SOURCE> parent = new SubscribeObserver<T_SOURCE>(observer);

        observer.a(parent);

        DisposableHelper.h(parent, scheduler.b(new SubscribeTask(parent)));
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeObserver<T_SOURCE> observer;

        public SubscribeTask(SubscribeObserver<T_SOURCE> observer) {
            this.observer = observer;
        }

        @Override
        public void run() {
            ((Observable) source).a(observer);
        }
    }

    public static final class SubscribeObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable {

        private static final long serialVersionUID = 8094547886072529208L;
        public final Observer<? super T> downstream;
        public final AtomicReference<Disposable> upstream;

        public SubscribeObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<Disposable>();
        }

        @Override
        public void a(Disposable d) {
            DisposableHelper.h(this.upstream, d);
        }

        @Override
        public void b(Throwable e) {
            downstream.b(e);
        }

        @Override
        public void c(T t) {
            downstream.c(t);
        }

        @Override
        public void d() {
            // Both references go to DisposableHelper.b, covering the source's value and the
            // scheduler's.
            DisposableHelper.b(upstream);
            DisposableHelper.b(this);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
