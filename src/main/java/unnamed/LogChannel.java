package unnamed;

import android.util.Log;

/**
 * Writes messages to the Android log at one priority.
 */
public final class LogChannel {
    private static final String TAG = "Measurement";

    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public final void log(String message) {
        Log.println(priority, TAG, message);
    }

    public final void log(String message, Object arg) {
        logWithArg(message, arg);
    }

    /** Writes the message followed by the value, e.g. "Tasks index: 3". */
    public final void logWithArg(String message, Object arg) {
        Log.println(priority, TAG, message + ": " + arg);
    }
}
