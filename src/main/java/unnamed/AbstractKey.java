package unnamed;

public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final FunctionBase<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    public AbstractKey(CoroutineContext.Key<B> key, FunctionBase<? super CoroutineContext.Element, ? extends E> safeCast2) {
        Checks.checkNotNullParameter(key, "baseKey");
        Checks.checkNotNullParameter(safeCast2, "safeCast");
        this.safeCast = (FunctionBase<CoroutineContext.Element, E>) ((FunctionBase) safeCast2);
        // Chains collapse to one root: a base key that is itself an AbstractKey contributes its
        // own topmostKey rather than itself.
        this.topmostKey = key instanceof AbstractKey ? ((AbstractKey) key).topmostKey : key;
    }
}
