/*
 * Holds one shared thread factory for code that needs threads with the platform's default
 * settings.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
    /**
     * The platform's plain thread factory.
     */
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    private ThreadFactories() {
    }
}
