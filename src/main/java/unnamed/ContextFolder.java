/*
 * Two-argument fold step that adds one coroutine context element to an accumulated context. Any
 * element with the same key is removed first. A ContinuationInterceptor found in the remainder is
 * kept as the outermost element of the result.
 */
package unnamed;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public final class ContextFolder extends KotlinLambda implements FunctionBase2 {
    public static final ContextFolder INSTANCE = new ContextFolder();

    public ContextFolder() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineContext element = (CoroutineContext) obj;
        CoroutineContext.Element nElement = (CoroutineContext.Element) obj2;
        Checks.checkNotNullParameter(element, "acc");
        Checks.checkNotNullParameter(nElement, "element");
        CoroutineContext context = element.minusKey(nElement.getKey());
        EmptyContext emptyContext = EmptyContext.EMPTY;
        if (context == emptyContext) {
            // Example: adding E to a context that holds only an element with E's key returns E
            // alone.
            return nElement;
        }
        ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            return new CombinedContext(context, nElement);
        }
        CoroutineContext context1 = context.minusKey(ContinuationInterceptor.Key);
        if (context1 == emptyContext) {
            return new CombinedContext(nElement, interceptor);
        }
        // Example: acc holding element A and interceptor I, plus a new element E, gives
        // CombinedContext(CombinedContext(A, E), I).
        return new CombinedContext(new CombinedContext(context1, nElement), interceptor);
    }
}
