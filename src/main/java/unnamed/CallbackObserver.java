/*
 * Wraps each callback in a try/catch, so a callback that throws ends the stream. The upstream
 * handle is disposed and the exception goes to onError, after WebUtilsKt.rethrowFatal has seen it.
 * The disposed flag, together with upstream being null, marks an observer that was disposed or
 * already received an error.
 */
package unnamed;

/**
 * Hands the stream's events to callbacks: onNext for each item, onError or onComplete at the end,
 * onSubscribe with the upstream's handle. Disposing it drops later events.
 */
public final class CallbackObserver<T> implements Observer<T>, Disposable {
    public final Consumer2<? super T> onNext;
    public final Consumer2<? super Throwable> onError;
    public final Runnable onComplete;
    public final Consumer2<? super Disposable> onSubscribe;
    public Disposable upstream;
    public volatile boolean disposed;

    public CallbackObserver(Consumer2<? super T> onNext, Consumer2<? super Throwable> onError,
                            Runnable onComplete, Consumer2<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        try {
            // The callback gets this observer, not d, so cancelling through it also sets disposed
            // and clears upstream.
            onSubscribe.accept(this);
        } catch (Throwable e) {
            WebUtilsKt.rethrowFatal(e);
            Disposable up = upstream;
            if (up != null) {
                up.dispose();
            }
            onError(e);
        }
    }

    @Override
    public void onNext(T value) {
        if (disposed) {
            return;
        }
        try {
            onNext.accept(value);
        } catch (Throwable e) {
            WebUtilsKt.rethrowFatal(e);
            // Disposing upstream before onError stops further items arriving for a stream that has
            // now failed.
            Disposable up = upstream;
            if (up != null) {
                up.dispose();
            }
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Both conditions hold only after dispose or an earlier onError; a later error is then
        // only reported, not passed to the callback.
        if (disposed && upstream == null) {
            WebUtilsKt.reportError(e);
            return;
        }
        disposed = true;
        // Clearing upstream here is what makes a second onError take the report-only path.
        upstream = null;
        try {
            onError.accept(e);
        } catch (Throwable inner) {
            WebUtilsKt.rethrowFatal(inner);
            WebUtilsKt.reportError(inner);
        }
    }

    @Override
    public void onComplete() {
        if (disposed) {
            return;
        }
        // Set before running the callback, so any later onNext or onComplete returns early.
        disposed = true;
        try {
            onComplete.run();
        } catch (Throwable e) {
            WebUtilsKt.rethrowFatal(e);
            WebUtilsKt.reportError(e);
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        // Upstream is read and cleared before d.dispose, so any re-entrant call already sees null.
        Disposable d = upstream;
        upstream = null;
        if (d != null) {
            d.dispose();
        }
    }
}
