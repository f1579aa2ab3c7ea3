package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine context element that ParcelableFilter picks out of a context.
 */
public interface KeyedBundleHolder extends CoroutineContext.Element {
}
