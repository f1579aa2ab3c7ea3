/*
 * Function of one argument that returns a coroutine context element as a KeyedBundleHolder when it
 * is one, and null for any other element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ParcelableFilter extends KotlinLambda implements FunctionBase {
    public static final ParcelableFilter INSTANCE = new ParcelableFilter();

    public ParcelableFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        CoroutineContext.Element element = (CoroutineContext.Element) obj;
        return (KeyedBundleHolder) (element instanceof KeyedBundleHolder ? element : null);
    }
}
