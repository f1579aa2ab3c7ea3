package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * Text forms of the values found in an intent's extras.
 */
public final class BundleValues {
    private BundleValues() {
    }

    /**
     * Collections and maps become JSON text, anything else its toString(); null stays null.
     */
    public static String asString(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Collection) {
            return new JSONArray((Collection<?>) value).toString();
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value).toString();
        }
        return value.toString();
    }
}
