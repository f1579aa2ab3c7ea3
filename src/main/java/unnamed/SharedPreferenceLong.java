/*
 * Long preference with lazy caching. The first get reads the key from shared preferences, falling
 * back to the default, and caches the result; later gets return the cache. set writes the value
 * through apply and updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class SharedPreferenceLong {
    public final PreferenceStore preferences;
    public final String key;
    public final long defaultValue;
    public long cachedValue;
    public boolean loaded;

    public SharedPreferenceLong(PreferenceStore preferenceStore, String key, long defaultValue) {
        this.preferences = preferenceStore;
        // An empty or null key is rejected at construction.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        if (!loaded) {
            loaded = true;
            cachedValue = preferences.getPreferences().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void set(long value) {
        SharedPreferences.Editor edit = preferences.getPreferences().edit();
        edit.putLong(key, value);
        edit.apply();
        cachedValue = value;
    }
}
