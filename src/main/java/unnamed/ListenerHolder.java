/*
 * Singleton enum that keeps a shared Listener in an atomic reference, which starts as null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public enum ListenerHolder implements ListenerProvider {
    INSTANCE;

    public static final AtomicReference<Listener> listenerRef = new AtomicReference<>(null);
}
