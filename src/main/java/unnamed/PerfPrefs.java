/*
 * Writes values into the SharedPreferences file FirebasePerfSharedPrefs, opened on the first write
 * with the default FirebaseApp's application context. Each put returns false when no preferences
 * can be opened and true once apply has queued the change; putString with null removes the key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

/**
 * A utility class to store values in SharedPreferences.
 */
public class PerfPrefs {
  public static final j22 logger = j22.b();
  public static PerfPrefs instance;
  public SharedPreferences prefs;

  /**
   * Synchronized so concurrent first writes open the file once; once prefs is set, later calls
   * change nothing, and a null context leaves it unset.
   */
  public synchronized void init(Context context) {
    if (prefs == null && context != null) {
      prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
    }
  }

  public boolean putFloat2(String key, float value) {
    if (prefs == null) {
      init(getContext());
      if (prefs == null) {
        return false;
      }
    }
    prefs.edit().putFloat(key, value).apply();
    return true;
  }

  public boolean putString(String key, String value) {
    if (prefs == null) {
      init(getContext());
      if (prefs == null) {
        return false;
      }
    }
    if (value == null) {
      prefs.edit().remove(key).apply();
    } else {
      StringUtils.putStringPref(prefs, key, value);
    }
    return true;
  }

  public boolean putLong(String key, long value) {
    if (prefs == null) {
      init(getContext());
      if (prefs == null) {
        return false;
      }
    }
    StringUtils.putLongPref(prefs, key, value);
    return true;
  }

  /**
   * The first getInstance call only probes; the IllegalStateException it throws before FirebaseApp
   * is set up turns into a null context, which makes every put return false.
   */
  public final Context getContext() {
    // Returns null when the app instance is not initialized yet.
    try {
      FirebaseApp.getInstance();
    } catch (IllegalStateException e) {
      return null;
    }

    FirebaseApp app = FirebaseApp.getInstance();
    return app.getApplicationContext();
  }
}
