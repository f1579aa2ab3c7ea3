package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renteto.ParticleApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One event of the offline report log. LogWriteTask adds the ids, the time, the properties and the
 * user's test buckets to fields; toString is the JSON line written to the log file.
 */
public final class BucketStore {
    public final String eventName;
    /** The event's properties as JSON text. */
    public final String message;
    public final Map<String, Object> fields = new LinkedHashMap<>();

    /**
     * getBucketInfo()'s answer and the user id it was built for, and the install facts by name;
     * dropped when the buckets or the account change.
     */
    public static String cachedResult;
    public static String cachedKey;
    public static final Map<String, String> cache = new HashMap<>();

    /**
     * The user's test buckets, sorted and joined with "|"; "none" when there are none.
     */
    public static synchronized String getBucketInfo() {
        String userKey = String.valueOf(AppSettingsManager.getInstance().getConfigStore().userId);
        if (cachedResult == null || !userKey.equals(cachedKey)) {
            Set<String> buckets = AppSettingsManager.getInstance().getBuckets();
            cachedResult = buckets.isEmpty() ? "none" : TextUtils.join("|", buckets);
            cachedKey = userKey;
        }
        return cachedResult;
    }

    public static synchronized String getAppVersion() {
        if (!cache.containsKey("app_version")) {
            String version = null;
            try {
                Context context = ParticleApplication.instance;
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // the app's own package is always installed
            }
            cache.put("app_version", version);
        }
        return cache.get("app_version");
    }

    /**
     * The package of the store app that installed this app, or null for a side-loaded install.
     */
    public static synchronized String getInstallerName() {
        if (!cache.containsKey("installer")) {
            Context context = ParticleApplication.instance;
            cache.put("installer", context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        }
        return cache.get("installer");
    }

    /**
     * Where the install came from: the installer's package, or "direct" when none is known.
     */
    public static String getDistributionChannel() {
        String installer = getInstallerName();
        return TextUtils.isEmpty(installer) ? "direct" : installer;
    }

    public BucketStore(String eventName, JSONObject params) {
        this.eventName = eventName;
        this.message = params != null ? params.toString() : "{}";
        fields.put("event", eventName);
    }

    public void stampTime() {
        fields.put("ts", System.currentTimeMillis());
    }

    /** Puts the properties into the record. */
    public void flushState() {
        try {
            fields.put("data", new JSONObject(message));
        } catch (Exception e) {
            fields.put("data", message);
        }
    }

    /** Puts the test buckets the user is in. */
    public void closeBucket() {
        fields.put("buckets", new JSONArray(AppSettingsManager.getInstance().getBuckets()));
    }

    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }
}
