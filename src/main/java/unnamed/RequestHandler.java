/*
 * Lifecycle observer that takes each owner and lifecycle event through a single handle method.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public interface RequestHandler extends LifecycleObserver {
    void handle(LifecycleOwner owner, Lifecycle.Event event);
}
