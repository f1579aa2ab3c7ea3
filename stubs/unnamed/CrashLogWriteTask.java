// Stand-in for the crash reporter's log writer: the log line goes to the Android log, with the
// session it belongs to and its time since the reporter started.
package unnamed;

import android.util.Log;

public class CrashLogWriteTask implements Runnable {
    public final CrashlyticsController controller;
    public final long timestamp;
    public final String message;

    public CrashLogWriteTask(CrashlyticsController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i(Logger4.TAG, controller.getCurrentSessionId() + " +" + timestamp + "ms " + message);
    }
}
