/*
 * Abstract closeable coroutine context element. Its static initializer only checks, at class load,
 * that the base key and the ParcelableFilter instance are non-null.
 */
package unnamed;

import java.io.Closeable;

public abstract class BaseKeyHolder extends CoroutineContextElement implements Closeable {

	static {
		CoroutineContextElement.Key baseKey = CoroutineContextElement.KEY;
		ParcelableFilter safeCast = ParcelableFilter.instance;
		KotlinUtils.checkNotNullParameter(baseKey, "baseKey");
		KotlinUtils.checkNotNullParameter(safeCast, "safeCast");
	}

}
