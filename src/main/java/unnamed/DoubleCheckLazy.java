/*
 * Caches the first value produced by a wrapped Provider, using double-checked locking over
 * volatile fields. Later calls return that value without locking.
 */
package unnamed;

import javax.inject.Provider;

public class DoubleCheckLazy<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> delegate;

    public DoubleCheckLazy(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        T t = (T) this.instance;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = (T) this.instance;
                if (t == UNINITIALIZED) {
                    // A null result is cached as well, because only the UNINITIALIZED sentinel
                    // causes a retry. If the delegate throws, nothing is cached and the next call
                    // tries again.
                    t = this.delegate.get();
                    this.instance = t;
                    // Once a value exists the delegate is no longer needed, so dropping the
                    // reference lets it be collected.
                    this.delegate = null;
                }
            }
        }
        return t;
    }
}
