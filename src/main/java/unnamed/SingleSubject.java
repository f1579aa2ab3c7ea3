/*
 * A Single that is also a SingleObserver. It keeps the first terminal signal and replays it to any
 * later subscriber. Subscribers sit in a copy-on-write array that is swapped by compare-and-set;
 * the TERMINATED sentinel marks that the signal has already been delivered. The once flag lets
 * only the first onSuccess or onError win; a later error goes to WebUtilsKt.reportError, and a
 * later success is dropped.
 */
package unnamed;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("rawtypes")
public final class SingleSubject<T> extends Single<T> implements SingleObserver<T> {
    
    public final AtomicBoolean once = new AtomicBoolean();
    
    public final AtomicReference<SingleObserverEntry<T>[]> observers;
    
    @SuppressWarnings("unchecked")
    public static final SingleObserverEntry[] EMPTY = new SingleObserverEntry[0];
    
    /**
     * TERMINATED is a distinct zero-length array from EMPTY and is recognised only by identity
     * (==), never by length.
     */
    public static final SingleObserverEntry[] TERMINATED = new SingleObserverEntry[0];
    
    /**
     * value and error are written before observers is swapped to TERMINATED, so a subscriber that
     * reads TERMINATED sees the stored result.
     */
    public T value;
    
    public Throwable error;

    @SuppressWarnings("unchecked")
    public SingleSubject() {
        this.observers = new AtomicReference<SingleObserverEntry<T>[]>(EMPTY);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // If a result is already in, a new upstream is disposed at once; otherwise it is kept and
        // no disposal is forwarded.
        if (observers.get() == TERMINATED) {
            d.dispose();
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(T value) {
        ExceptionHelper.nullCheck(value, "onSuccess called with a null value.");
        
        if (once.compareAndSet(false, true)) {
            this.value = value;
            // getAndSet returns the previous array while installing TERMINATED, so each registered
            // entry is signaled once and later subscribers take the replay path.
            for (SingleObserverEntry<T> entry : observers.getAndSet(TERMINATED)) {
                entry.downstream.onSuccess(value);
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable value) {
        ExceptionHelper.nullCheck(value, "onError called with a null Throwable.");
        if (once.compareAndSet(false, true)) {
            this.error = value;
            for (SingleObserverEntry<T> entry : observers.getAndSet(TERMINATED)) {
                entry.downstream.onError(value);
            }
        } else {
            WebUtilsKt.reportError(value);
        }
    }
    
    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        SingleObserverEntry<T> entry = new SingleObserverEntry<T>(observer, this);
        // onSubscribe runs before the entry is added, so the observer can dispose right away; the
        // check after adding handles that case.
        observer.onSubscribe(entry);

        // atomically add the entry unless the subject has already terminated
        boolean added;
        // The loop retries when another thread swaps the array first; for example, a two-entry
        // array becomes a new three-entry array with this entry at index 2.
        for (;;) {
            SingleObserverEntry<T>[] a = observers.get();
            if (a == TERMINATED) {
                added = false;
                break;
            }
            
            int n = a.length;
            @SuppressWarnings("unchecked")
            SingleObserverEntry<T>[] b = new SingleObserverEntry[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = entry;
            
            if (observers.compareAndSet(a, b)) {
                added = true;
                break;
            }
        }

        if (added) {
            // A null parent means the entry was disposed during onSubscribe, so it is taken back
            // out.
            if (entry.get() == null) {
                remove(entry);
            }
        } else {
            // error is checked first; if it is null, onSuccess must have stored a non-null value.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onSuccess(value);
            }
        }

    }
    
    /**
     * Atomically removes the given SingleObserverEntry from the subscribers set.
     * @param entry the entry to remove
     */
    @SuppressWarnings("unchecked")
    public void remove(SingleObserverEntry<T> entry) {
        // Zero length covers both EMPTY and TERMINATED, so removal after termination does nothing.
        for (;;) {
            SingleObserverEntry<T>[] a = observers.get();
            int n = a.length;
            if (n == 0) {
                return;
            }
            
            int j = -1;
            
            for (int i = 0; i < n; i++) {
                if (a[i] == entry) {
                    j = i;
                    break;
                }
            }
            
            if (j < 0) {
                return;
            }
            SingleObserverEntry<T>[] b;
            if (n == 1) {
                b = EMPTY;
            } else {
                // For example, removing B from [A, B, C] copies A and then C into index 1, giving
                // [A, C].
                b = new SingleObserverEntry[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            
            if (observers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * Per-subscriber handle whose reference to the parent subject doubles as its disposed flag.
     */
    @SuppressWarnings("serial")
    public static final class SingleObserverEntry<T>
    extends AtomicReference<SingleSubject<T>>
    implements Disposable {
        
        private static final long serialVersionUID = -7650903191002190468L;

        public final SingleObserver<? super T> downstream;
        
        public SingleObserverEntry(SingleObserver<? super T> downstream, SingleSubject<T> parent) {
            this.downstream = downstream;
            lazySet(parent);
        }
        
        @SuppressWarnings("unchecked")
        @Override
        public void dispose() {
            // getAndSet(null) lets only the first dispose call remove the entry from the parent.
            SingleSubject<T> parent = getAndSet(null);
            if (parent != null) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }

    }
}
