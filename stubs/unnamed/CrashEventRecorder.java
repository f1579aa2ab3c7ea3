// Stand-in for the crash reporter's event writer: writes the recorded exception to the Android log.
package unnamed;

import android.util.Log;

public class CrashEventRecorder {
    public void recordEvent(Throwable throwable, Thread thread, String sessionId, String type, long timestampSeconds,
                            boolean fatal) {
        Log.w(Logger4.TAG, type + " in session " + sessionId + " on thread " + thread.getName()
                + " at " + timestampSeconds, throwable);
    }
}
