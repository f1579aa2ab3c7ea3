package unnamed;

import android.content.Context;

/**
 * The asset-pack configuration: the application context and the app's version code cache, kept
 * as passed.
 */
public class AppConfig {
    public final Context context;
    public final VersionCodeCache versionCodeCache;

    public AppConfig(Context context, VersionCodeCache versionCodeCache) {
        this.context = context;
        this.versionCodeCache = versionCodeCache;
    }
}
