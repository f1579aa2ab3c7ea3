package unnamed;

import android.content.SharedPreferences;

/**
 * Keeps the last config fetch's status and time in preferences. Writes hold lock.
 */
public class FetchStatusStore {
    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public FetchStatusStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
