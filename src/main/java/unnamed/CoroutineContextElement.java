/*
 * Base for a coroutine dispatch-interceptor element that answers context lookups both by the
 * interceptor key and by polymorphic AbstractKey subkeys. get and minusKey share one matching
 * rule. An AbstractKey matches when it is this element's own key or has that key as its base, and
 * its safeCast must also accept this element. The plain interceptor key matches directly.
 */
package unnamed;

public abstract class CoroutineContextElement extends AbstractContextElement implements DispatchInterceptor {
    public static final Key Companion = new Key(null);

    /**
     * Companion key based on the interceptor key with BoundaryCastFunction.instance as its cast,
     * so subclasses can be found through it.
     */
    public static final class Key extends AbstractKey<DispatchInterceptor, CoroutineContextElement> {
        public Key(KeyMarker marker) {
            super(DispatchInterceptor.Key.KEY, BoundaryCastFunction.instance);
            int initMarker = DispatchInterceptor.initMarker;
        }
    }

    public CoroutineContextElement() {
        super(DispatchInterceptor.Key.KEY);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Checks.checkNotNull(key, "key");
        CoroutineContext.Element element = null;
        if (key instanceof AbstractKey) {
            AbstractKey abstractKey = (AbstractKey) key;
            CoroutineContext.Key ownKey = getKey();
            Checks.checkNotNull(ownKey, "key");
            if (ownKey == abstractKey || abstractKey.baseKey == ownKey) {
                Checks.checkNotNull(this, "element");
                // For a subkey that does not fit this element's type, the cast yields null or a
                // non-element, and get returns null.
                CoroutineContext.Element cast = (CoroutineContext.Element) abstractKey.safeCast.invoke(this);
                if (cast instanceof CoroutineContext.Element) {
                    element = cast;
                }
            }
        } else if (DispatchInterceptor.Key.KEY == key) {
            element = this;
        }
        return (E) element;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Checks.checkNotNull(key, "key");
        if (key instanceof AbstractKey) {
            AbstractKey<DispatchInterceptor, ?> abstractKey = (AbstractKey) key;
            CoroutineContext.Key<?> ownKey = getKey();
            Checks.checkNotNull(ownKey, "key");
            if (ownKey == abstractKey || abstractKey.baseKey == ownKey) {
                Checks.checkNotNull(this, "element");
                // Because an element used as a context contains only itself, a successful match
                // removes everything and leaves EMPTY.
                if (((CoroutineContext.Element) abstractKey.safeCast.invoke(this)) != null) {
                    return EmptyContext.EMPTY;
                }
            }
        } else if (DispatchInterceptor.Key.KEY == key) {
            return EmptyContext.EMPTY;
        }
        return this;
    }

    @Override
    public String toString() {
        // Shows the simple class name, '@' and a hex identity hash.
        return getClass().getSimpleName() + '@' + WebUtilsKt.hexIdentityHash(this);
    }
}
