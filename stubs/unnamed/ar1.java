// Stand-in for the Crashlytics controller: custom keys in memory, written out on a background thread.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ar1 {
    public final Context b;
    public final Keys e = new Keys();
    public final Worker f = new Worker();

    public ar1(Context context) {
        this.b = context;
    }

    public static final class Keys {
        public final Map<String, String> b = new HashMap<>();

        public synchronized void b(String key, String value) {
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
            // Crashlytics keeps at most 64 keys, each cut to 1024 characters; this stub limits
            // neither.
            this.b.put(key.trim(), value != null ? value.trim() : "");
        }
    }

    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void b(Runnable task) {
            this.executor.execute(task);
        }
    }
}
