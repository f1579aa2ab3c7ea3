/*
 * Decides once, at construction, whether data collection is on by default. A value stored in the
 * per-app preferences file wins. Failing that, the manifest meta-data key of the same name is
 * read, and failing both the flag stays true. On API 24 and above the preferences are opened
 * through a device-protected storage context, so they can be read before the user unlocks the
 * device.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Holds whether data collection is enabled by default, read from the shared preferences
 * or, when not stored there, from the application's manifest meta-data.
 */
public class DataCollectionConfig {

    public final Context context;

    public final SharedPreferences preferences;

    public boolean dataCollectionEnabled;

    public final jw1 logger;

    public DataCollectionConfig(Context context, String appName, jw1 logger) {
        boolean enabled = true;
        if (Build.VERSION.SDK_INT >= 24) {
            Object obj = o9.a;
            if (Build.VERSION.SDK_INT >= 24) {
                context = context.createDeviceProtectedStorageContext();
            } else {
                context = null;
            }
        }
        this.context = context;
        // The file name ends with appName, so each app instance keeps its own stored flag; mode 0
        // is MODE_PRIVATE.
        preferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + appName, 0);
        this.logger = logger;
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = null;
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it
                    // applicationInfo.metaData would be null.
                    applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                }
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keep the default
            }
        }
        this.dataCollectionEnabled = enabled;
    }

}
