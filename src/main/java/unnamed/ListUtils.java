package unnamed;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the server config (v3 configs) has an entry for key. */
    public static boolean hasConfig(String key) {
        return AppSettingsManager.getInstance().getV3Config().containsKey(key);
    }

    /** A field of the server config entry key, whose value is a JSON object; "" when absent. */
    public static String getConfigString(String key, String field) {
        String value = AppSettingsManager.getInstance().getV3Config().get(key);
        if (value == null) {
            return "";
        }
        try {
            return new JSONObject(value).optString(field);
        } catch (JSONException e) {
            return "";
        }
    }

    /** Whether the server's experiment config (v3 exp) has an entry for the experiment. */
    public static boolean inExperiment(String experiment) {
        return AppSettingsManager.getInstance().getV3Exp().containsKey(experiment);
    }

    /** Whether the user is in the test bucket, e.g. "feed-b", as the server's bucket list says. */
    public static boolean inBucket(String bucket) {
        return AppSettingsManager.getInstance().getBuckets().contains(bucket);
    }

    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
