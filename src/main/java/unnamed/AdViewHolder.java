package unnamed;

import org.json.JSONObject;

/**
 * The app-open ad fetched from the server, kept until it is shown or the cache is cleared; its
 * files live in cacheDir.
 */
public class AdViewHolder {
    public static final String cacheDir = AppDirs.getCachePath() + "/app_open_ads";

    public final JSONObject ad;
    public final long fetchTime;

    public AdViewHolder(JSONObject ad) {
        this.ad = ad;
        this.fetchTime = System.currentTimeMillis();
    }
}
