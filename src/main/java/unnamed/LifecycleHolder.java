package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * Deprecated. It narrows getLifecycle to return a LifecycleRegistry.
 */
@Deprecated
public interface LifecycleHolder extends LifecycleOwner {

    LifecycleRegistry getLifecycle();

}
