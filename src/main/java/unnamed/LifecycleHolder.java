package unnamed;

/**
 * Deprecated. It narrows getLifecycle to return a Dispatcher.
 */
@Deprecated
public interface LifecycleHolder extends LifecycleOwner {

    Dispatcher getLifecycle();

}
