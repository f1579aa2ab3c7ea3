/*
 * Singleton logger that writes to logcat under the "FirebasePerformance" tag only while enabled is
 * true, and enabled starts out false. This class and the DelegateLogger it holds are each created
 * lazily under their own class lock.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public class PerfLogger {

    /**
     * Volatile so the double-checked getInstance sees a fully built instance.
     */
    public static volatile PerfLogger instance;
    public final DelegateLogger delegate;
    public boolean enabled = false;

    public PerfLogger() {
        DelegateLogger logger;
        synchronized (DelegateLogger.class) {
            if (DelegateLogger.instance == null) {
                DelegateLogger.instance = new DelegateLogger();
            }
            logger = DelegateLogger.instance;
        }
        delegate = logger;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public void verbose(String msg) {
        if (this.enabled)
            Objects.requireNonNull(this.delegate);
    }

    public void info(String msg) {
        if (this.enabled) {
            Objects.requireNonNull(this.delegate);
            Log.i("FirebasePerformance", msg);
        }
    }

    /**
     * Formatting uses Locale.ENGLISH so numbers read the same on every device. It is skipped
     * entirely while logging is off.
     */
    public void infoFormatted(String format, Object... args) {
        if (this.enabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(this.delegate);
            Log.i("FirebasePerformance", message);
        }
    }

    public void debug(String msg) {
        if (this.enabled)
            Objects.requireNonNull(this.delegate);
    }
}
