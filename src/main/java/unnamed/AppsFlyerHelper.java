package unnamed;

import java.util.Map;

/**
 * AppsFlyer's attribution for this install; AppsFlyerConversionHandler reads its conversion
 * values through it.
 */
public final class AppsFlyerHelper {

    /** The value under key as text, or null when it is absent. */
    public static String extractValue(AppsFlyerHelper helper, Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value != null ? value.toString() : null;
    }
}
