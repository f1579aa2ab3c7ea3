/*
 * Holds a set of Disposable items that are disposed together. isFinished adds items, isCancelled
 * and isQueued take them out, and dispose() marks the container disposed once and disposes
 * everything it held. The volatile disposed flag is checked before and again inside the lock, so
 * calls made after disposal return without synchronizing. Once disposed, the list is null for
 * good, and any later addition is disposed at once instead of stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, RequestGate {
    public List<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public boolean isQueued(Disposable td) {
        // Removes the item and disposes it only if it was present. A present item must be a
        // CancellableRunnable for the cast to succeed.
        if (isCancelled(td)) {
            ((CancellableRunnable) td).dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled(Disposable td) {
        Objects.requireNonNull(td, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            List<Disposable> list = this.disposables;
            // False when the container is disposed, the list was never created or the item is
            // absent.
            if (list != null && list.remove(td)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean isFinished(Disposable td) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List<Disposable> list = this.disposables;
                    // The list is created on the first addition.
                    if (list == null) {
                        list = new LinkedList<>();
                        this.disposables = list;
                    }
                    list.add(td);
                    return true;
                }
            }
        }
        // Reached only after disposal: the item is disposed at once, and false tells the caller it
        // was not stored.
        td.dispose();
        return false;
    }

    @Override
    public void dispose() {
        List<Disposable> list;
        List<Throwable> errors;
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    this.disposed = true;
                    List<Disposable> current = this.disposables;
                    // The list is detached inside the lock but disposed outside it, so item
                    // dispose calls never run while this monitor is held.
                    this.disposables = null;
                    list = current;
                } else {
                    return;
                }
            }
            if (list != null) {
                errors = null;
                // Every item is disposed even if earlier ones throw. A single failure is rethrown
                // on its own, and several are wrapped together in a ValidationException2.
                for (Disposable td : list) {
                    try {
                        td.dispose();
                    } catch (Throwable th) {
                        WebUtilsKt.rethrowFatal(th);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(th);
                    }
                }
            } else {
                errors = null;
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw WebUtilsKt.wrapOrThrow((Throwable) errors.get(0));
                }
                throw new ValidationException2(errors);
            }
        }
    }
}
