/*
 * Keeps one shared instance whose stack trace is set to StacklessException's empty trace at class
 * load.
 */
package unnamed;

public final class PreallocatedException extends StacklessException {
    public static final PreallocatedException INSTANCE = new PreallocatedException();

    static {
        INSTANCE.setStackTrace(StacklessException.emptyStackTrace);
    }
}
