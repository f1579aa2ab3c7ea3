/*
 * Encodes strings to URL-safe Base64 on a single line, and when the class loads it copies the
 * settings config store's userId into cacheLimit.
 */
package unnamed;

import android.util.Base64;

import kotlin.text.Charsets;

public final class Base64Kt {

    public static final Base64Kt instance = null;

    public static final int cacheLimit;

    public static final String toBase64(String text) {
        byte[] byteArray = text.getBytes(Charsets.UTF_8);
        // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP leaves out line breaks.
        String s = Base64.encodeToString(byteArray, Base64.URL_SAFE | Base64.NO_WRAP);
        return s;
    }

    static {
        AppSettingsManager cache = AppSettingsManager.getInstance();
        cacheLimit = cache.getConfigStore().userId;
    }
}
