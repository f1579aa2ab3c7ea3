// Stand-in for the crash reporter's settings controller: collecting crash reports is off.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public class SettingsController implements SettingsProvider {
    /**
     * Fixed settings with report collection off, unlike Crashlytics, which loads its settings from
     * cache or its server.
     */
    public final Settings settings = new Settings(new FeatureFlags(false));
    public final AtomicReference<TaskCompletionSource<Settings>> settingsTaskSource =
            new AtomicReference<>(new TaskCompletionSource<>());

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public final FeatureFlags featureFlags;

        public Settings(FeatureFlags featureFlags) {
            this.featureFlags = featureFlags;
        }

        public FeatureFlags getFeatureFlags() {
            return featureFlags;
        }
    }

    public static class FeatureFlags {
        public final boolean collectReports;

        public FeatureFlags(boolean collectReports) {
            this.collectReports = collectReports;
        }
    }
}
