package unnamed;

import java.util.Map;

/**
 * Sends the app's session cookie with loads of trusted pages.
 */
public final class TrustedHeaders implements Consumer2<Map<String, String>> {
    public static final TrustedHeaders INSTANCE = new TrustedHeaders();

    @Override
    public void accept(Map<String, String> headers) {
        String cookie = AppSettingsManager.getInstance().cookie;
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
    }
}
