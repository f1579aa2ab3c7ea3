/*
 * Tells whether the caller runs on the main Looper; a thread without a Looper gets false.
 */
package unnamed;

import android.os.Looper;

public final class ThreadUtils {
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
