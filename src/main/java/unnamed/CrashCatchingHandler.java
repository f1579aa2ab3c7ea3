/*
 * Catches uncaught exceptions, passes them with the settings to a DefaultCrashReporter, and then
 * forwards them to the handler that was installed before. The handling flag reads true while a
 * crash is being processed, including the forward.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashCatchingHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set at the start of uncaughtException and cleared only after the previous handler returns.
     */
    public final AtomicBoolean handling;
    public final Reporter reporter;
    public final SettingsProvider settings;

    public interface Reporter {
    }

    public CrashCatchingHandler(Reporter reporter, SettingsProvider settings, Thread.UncaughtExceptionHandler defaultHandler) {
        this.reporter = reporter;
        this.settings = settings;
        this.defaultHandler = defaultHandler;
        this.handling = new AtomicBoolean(false);
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable ex) {
        this.handling.set(true);
        try {
            try {
                // A null thread or throwable skips the reporter and only makes a log-level check.
                if (thread == null) {
                    Logger4.INSTANCE.isLoggable(6);
                } else if (ex == null) {
                    Logger4.INSTANCE.isLoggable(6);
                } else {
                    ((DefaultCrashReporter) this.reporter).handleUncaughtException(this.settings, thread, ex);
                }
            } catch (Exception e) {
                // An exception thrown by the reporter is swallowed here, so the finally block
                // still reaches the previous handler.
                Logger4.INSTANCE.isLoggable(6);
            }
        } finally {
            // always pass the crash on to the previously installed handler
            Logger4.INSTANCE.isLoggable(3);
            // The crash is forwarded even when reporting failed or was skipped. handling is reset
            // only after this call returns.
            this.defaultHandler.uncaughtException(thread, ex);
            this.handling.set(false);
        }
    }
}
