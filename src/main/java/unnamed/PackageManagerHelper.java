/*
 * Enables or disables one of this app's components through the PackageManager and logs the result
 * under TAG at debug level. Any exception from the change is caught and logged with the same debug
 * call, so callers get no signal that it failed.
 */
package unnamed;

import androidx.work.Logger;

import android.content.ComponentName;
import android.content.Context;

public class PackageManagerHelper {
    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(
            Context context,
            Class<?> cls,
            boolean z
    ) {
        try {
            // In PackageManager terms 1 and 2 are the enabled and disabled states, and flag 1 is
            // DONT_KILL_APP, so the running app is not killed by the change.
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(
                            context,
                            cls.getName()
                    ),
                    (
                            z ? 1 : 2
                    ),
                    1
            );
            Logger.get().debug(
                    TAG,
                    String.format(
                            "%s %s",
                            cls.getName(),
                            z ? "enabled" : "disabled"
                    )
            );
        } catch (Exception e) {
            Logger.get().debug(
                    TAG,
                    String.format(
                            "%s could not be %s",
                            cls.getName(),
                            z ? "enabled" : "disabled"
                    ),
                    e
            );
        }
    }
}
