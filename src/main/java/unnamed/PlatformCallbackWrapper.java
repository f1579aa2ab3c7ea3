package unnamed;

/**
 * Holds the callback that platform media controller calls are passed to.
 */
public class PlatformCallbackWrapper<T extends PlatformCallback> {
    public final T callback;

    public PlatformCallbackWrapper(T callback) {
        this.callback = callback;
    }
}
