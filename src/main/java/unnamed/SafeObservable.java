/*
 * Base ObservableSource whose subscribe checks the observer and delegates to subscribeActual. Any
 * failure other than a NullPointerException is passed to rethrowFatal and reportError, then
 * rethrown wrapped in a NullPointerException.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import java.util.Objects;

public abstract class SafeObservable<T> implements ObservableSource<T> {

    @Override
    public final void subscribe(Observer<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            // NullPointerExceptions pass through unchanged.
            throw e;
        } catch (Throwable e) {
            WebUtilsKt.rethrowFatal(e);
            WebUtilsKt.reportError(e);

            NullPointerException sgex = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            // The original failure is kept as the cause, so its stack trace survives the wrapping.
            sgex.initCause(e);
            throw sgex;
        }
    }

    public abstract void subscribeActual(Observer<? super T> observer);

}
