/*
 * Continuation type whose a() returns itself and whose getContext always throws a
 * NullPointerException via throw null; toString builds a bracketed description.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class DispatchedContinuation<T> extends DispatchedTask<T> implements Continuation<T> {
    public volatile Object _reusableCancellableContinuation;

    static {
        // Building the updater checks at class load that the named field exists and is a volatile
        // Object; the updater itself is not kept.
        AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation");
    }

    @Override
    public Continuation<T> a() {
        return this;
    }

    @Override
    public CoroutineContext getContext() {
        throw null;
    }

    @Override
    public String toString() {
        Object address;
        StringBuilder builder = new StringBuilder();
        builder.append("DispatchedContinuation[");
        builder.append((Object) null);
        builder.append(", ");
        // Any throwable raised while building the "null@hex" text is turned into a failure value
        // by CommonUtils.createFailure instead of propagating.
        try {
            StringBuilder addressBuilder = new StringBuilder();
            addressBuilder.append((Object) null);
            addressBuilder.append('@');
            addressBuilder.append((Object) CommonUtils.getHexAddress(null));
            address = addressBuilder.toString();
        } catch (Throwable error) {
            address = CommonUtils.createFailure(error);
        }
        if (Result.a(address) != null) {
            throw null;
        }
        builder.append((String) address);
        builder.append(']');
        return builder.toString();
    }
}
