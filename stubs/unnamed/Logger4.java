// Stand-in for the crash reporter's logger: writes a line to the Android log at the given priority.
package unnamed;

import android.util.Log;

public class Logger4 {
    public static final String TAG = "CrashReporter";
    public static final Logger4 INSTANCE = new Logger4();

    public boolean isLoggable(int priority) {
        return Log.isLoggable(TAG, priority);
    }

    public void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public void log(int priority) {
        if (Log.isLoggable(TAG, priority)) {
            Log.println(priority, TAG, "crash reporting step");
        }
    }
}
