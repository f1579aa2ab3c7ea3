/*
 * Reads the next pending task from a shared queue of strings without removing it from the queue.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class PendingTaskStore {
    public static WeakReference<PendingTaskStore> instanceRef;
    public final Executor executor;
    public final SharedPreferences preferences;
    public TaskQueue queue;


    public synchronized PendingTask peekPendingTask() {
        TaskQueue queue = this.queue;
        String peek;
        // Takes the queue's own lock for the peek, in addition to the method's lock on this store.
        synchronized (queue.entries) {
            peek = queue.entries.peek();
        }
        Pattern pattern = PendingTask.PATTERN;
        if (TextUtils.isEmpty(peek)) {
            return null;
        }
        // With limit -1, trailing empty parts are kept. So "a!b" gives PendingTask("a", "b"),
        // while "a!b!c" splits into three parts and yields null.
        String[] split = peek.split("!", -1);
        if (split.length != 2) {
            return null;
        }
        return new PendingTask(split[0], split[1]);
    }

    public PendingTaskStore(SharedPreferences sharedPreferences, Executor executor) {
        this.executor = executor;
        this.preferences = sharedPreferences;
    }
}
