/*
 * Declares a context made of Elements, each reporting its Key, with fold, get, minusKey and plus;
 * Element.Plus.combine joins an element to a context.
 */
package unnamed;

public interface CoroutineContext {

    public static interface Element extends CoroutineContext {

        @Override
        <E extends  unnamed.CoroutineContext.Element> E get(final Key<E> key);
        Key<?> getKey();

        public static final class Plus {
            /**
             * Checks context for null first. The empty context yields the element itself; any
             * other context is folded with the element as the start value and
             * ContextFolder.instance as the step.
             */
            public static unnamed.CoroutineContext combine(final Element key, unnamed.CoroutineContext context) {
                KotlinUtils.checkParameterNotNull(context, "context");

                context = (context != EmptyContext.EMPTY) ? context.fold(key, ContextFolder.instance) : key;
                return context;
            }
        }
    }

    public static interface Key<E extends  unnamed.CoroutineContext.Element> {
    }

    <R> R fold(R p1, LiveDataMapper<? super R, ? super Element, ? extends R> p2);

    <E extends Element> E get(Key<E> p1);

    unnamed.CoroutineContext minusKey(Key<?> p1);

    unnamed.CoroutineContext plus(unnamed.CoroutineContext p1);

}
