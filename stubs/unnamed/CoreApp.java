// Stand-in for the Firebase app object and its component registry: this build has no Firebase
// config, so the app is built over the application context and its one component is the crash
// reporter, whose recorded exceptions and log lines go to the Android log.
package unnamed;

import android.content.Context;

import com.renteto.ParticleApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class CoreApp {
    private static CoreApp instance;

    public final Context applicationContext;
    public final Components components = new Components();

    public CoreApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized CoreApp getInstance() {
        if (instance == null) {
            instance = new CoreApp(ParticleApplication.instance.getApplicationContext());
            CrashReportController core = new CrashReportController(instance, new UserMetadata(),
                    new IdManager(), new CrashReportSettings(), new LogFileManager(),
                    new AnalyticsEventListener(), Executors.newSingleThreadExecutor());
            core.reportManager = new CrashlyticsController();
            instance.components.put(CrashReporter.class, new CrashReporter(core));
        }
        return instance;
    }

    /** The stand-in app is never deleted, so there is nothing to check. */
    public void ensureActive() {
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The app's components by type. */
    public static class Components {
        private final Map<Class<?>, Object> byType = new HashMap<>();

        public synchronized <T> void put(Class<T> type, T component) {
            byType.put(type, component);
        }

        public synchronized <T> T get(Class<T> type) {
            return type.cast(byType.get(type));
        }
    }
}
