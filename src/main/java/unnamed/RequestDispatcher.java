package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Hands an event, a flag and its MethodCallsLogger to an owner.
 */
public interface RequestDispatcher {
    void dispatch(LifecycleOwner owner, Lifecycle.Event event, boolean flag, MethodCallsLogger responseInfo);
}
