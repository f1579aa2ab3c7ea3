/*
 * Acts as a coroutine-context key tied to a base key. It carries a cast function that turns a
 * general context element into the element type E, and records the root key of the chain it
 * belongs to.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    public AbstractKey(CoroutineContext.Key<B> key, Function1<? super CoroutineContext.Element, ? extends E> safeCast2) {
        Checks.checkNotNullParameter(key, "baseKey");
        Checks.checkNotNullParameter(safeCast2, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) ((Function1) safeCast2);
        // If the base key is itself an AbstractKey, its topmostKey is inherited, so every key
        // derived along a chain points to the same root key.
        this.topmostKey = key instanceof AbstractKey ? ((AbstractKey) key).topmostKey : key;
    }
}
