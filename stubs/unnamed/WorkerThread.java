// Stand-in for the analytics SDK's worker thread: a HandlerThread that is started, and its handler
// made, on first use.
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThread extends HandlerThread {
    public Handler handler;

    public WorkerThread(String name) {
        super(name);
    }

    public synchronized void ensureHandler() {
        if (handler == null) {
            if (!isAlive()) {
                start();
            }
            handler = new Handler(getLooper());
        }
    }
}
