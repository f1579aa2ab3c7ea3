package unnamed;

import android.content.Context;

import com.renteto.ParticleApplication;

/**
 * The app's storage directories: baseDir holds saved lists and state, the cache path holds
 * files that ClearCacheWorker may delete. Both are set by init, which getters call when needed.
 */
public class AppDirs {
    public static String baseDir;
    public static String cachePath;

    public static synchronized void init() {
        if (baseDir == null) {
            Context context = ParticleApplication.instance;
            baseDir = context.getFilesDir().getAbsolutePath();
            cachePath = context.getCacheDir().getAbsolutePath();
        }
    }

    public static String getBaseDir() {
        init();
        return baseDir;
    }

    public static String getCachePath() {
        init();
        return cachePath;
    }

    /** The offline report log folder under baseDir, created when missing. */
    public static String getLogDir() {
        java.io.File dir = new java.io.File(getBaseDir(), "log");
        dir.mkdirs();
        return dir.getPath();
    }
}
