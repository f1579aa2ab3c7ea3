/*
 * Holds the ComponentName of WorkManager's SystemJobService for this app, plus a prefixed log tag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The ComponentName takes its package from the application context and its class from
        // SystemJobService.
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
