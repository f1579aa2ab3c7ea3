/*
 * Maps each upstream item through a throwing function before passing it downstream, like RxJava's
 * map operator. subscribeActual wraps the downstream observer in a MapSubscriber and subscribes
 * that to the source. The subscriber either maps values pushed to onNext or, once queue fusion is
 * agreed, maps values as the downstream polls them.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.observers.BasicFuseableObserver;
import io.reactivex.rxjava3.operators.QueueDisposable;

import java.util.Objects;

public final class MapOperator<T, U> extends AbstractObservable<T, U> {

    public final ThrowingFunction<? super T, ? extends U> mapper;

    public MapOperator(ObservableSource<T> source, ThrowingFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super U> observer) {
        // The source must be a SafeObservable, since it is cast before subscribing.
        ObservableSource<T> upstreamSource = source;
        MapSubscriber<T, U> subscriber = new MapSubscriber<>(observer, mapper);
        // 订阅上游的数据源
        ((SafeObservable<T>) upstreamSource).subscribe(subscriber);
    }

    public static final class MapSubscriber<T, U> extends BasicFuseableObserver<T, U> {

        public final ThrowingFunction<? super T, ? extends U> mapperFn;

        public MapSubscriber(Observer<? super U> observer, ThrowingFunction<? super T, ? extends U> mapperFn) {
            super(observer);
            this.mapperFn = mapperFn;
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            // 当前前的状态是异步时
            if (sourceMode != 0) {
                // Under fusion the item waits in the upstream queue, so downstream gets only a
                // null signal and pulls the mapped value through poll.
                downstream.onNext(null);
                return;
            }

            U u;

            // A null mapper result becomes an exception. Fatal throwables are rethrown by
            // throwIfFatal, while any other one disposes the upstream and ends the stream through
            // onError.
            try {
                u = Objects.requireNonNull(mapperFn.apply(value), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }
            downstream.onNext(u);
        }

        @Override
        public U poll() throws Throwable {
            // 从同步源中pool到值
            T t = qd.poll();
            // An empty queue yields null without calling the mapper; mapper errors reach the
            // polling caller.
            return t != null ? Objects.requireNonNull(mapperFn.apply(t), "The mapper function returned a null value.") : null;
        }

        @Override
        public int requestFusion(int mode) {
            QueueDisposable<T> qs = qd;
            int m;
            // Fusion is refused when the downstream sets the boundary bit (0x4), as the mapper
            // would then run on the polling thread. Otherwise the source's answer is recorded in
            // sourceMode, and 0 means no fusion.
            if (qs != null && (mode & 0x4) == 0) {
                m = qs.requestFusion(mode);
                if (m != 0) {
                    sourceMode = m;
                }
            } else {
                m = 0;
            }
            return m;
        }
    }
}
