package unnamed;

import android.util.Base64;

public final class Base64Kt {

    public static final Base64Kt instance = null;

    public static final int cacheLimit;

    public static final String toBase64(String text) {
        byte[] byteArray = text.getBytes(TextCharsets.UTF_8);
        // URL-safe alphabet with no line breaks, but padding is kept. Example: "hi" gives "aGk=".
        String s = Base64.encodeToString(byteArray, Base64.URL_SAFE | Base64.NO_WRAP);
        return s;
    }

    static {
        // Read once when the class loads; later changes to the store are not seen.
        GlobalDataCache cache = GlobalDataCache.getInstance();
        cacheLimit = cache.getConfigStore().cacheLimit;
    }
}
