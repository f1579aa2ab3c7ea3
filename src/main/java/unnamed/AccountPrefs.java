/*
 * Opens each private SharedPreferences file at most once per process and hands out the same holder
 * for every later request with that name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.renteto.ParticleApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * One private SharedPreferences file per name, opened once per process and then shared.
 */
public final class AccountPrefs {
    private static final Map<String, AccountPrefs> cache = new HashMap<>();

    public final SharedPreferences prefs;

    private AccountPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static AccountPrefs get(String name) {
        // The HashMap is not thread-safe; locking it makes two threads asking for one new name
        // share a single holder.
        synchronized (cache) {
            AccountPrefs holder = cache.get(name);
            if (holder == null) {
                // Needs ParticleApplication.instance to be set before the first call for a name.
                holder = new AccountPrefs(ParticleApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE));
                cache.put(name, holder);
            }
            return holder;
        }
    }
}
