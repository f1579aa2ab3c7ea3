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

    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
