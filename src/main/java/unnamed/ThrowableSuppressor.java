/*
 * addSuppressed delegates to Throwable.addSuppressed, attaching exception as a suppressed
 * throwable of cause.
 */
package unnamed;

import kotlin.internal.PlatformImplementations;

public final class ThrowableSuppressor extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
