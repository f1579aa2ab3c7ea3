/*
 * Declares a type that exposes an AndroidX Lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface LifecycleOwner {

  Lifecycle getLifecycle();
}
