// Stand-in for the Crashlytics logger: a call reports whether the level is loggable.
package unnamed;

import android.util.Log;

public class yp1 {
    public static final yp1 a = new yp1();

    public boolean a(int level) {
        return Log.isLoggable("FirebaseCrashlytics", level);
    }
}
