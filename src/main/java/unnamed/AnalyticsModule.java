/*
 * Sets up offline analytics reporting for the main process. On init it makes sure the
 * OfflineReportLogger singleton exists and logs a "flush" action. setup then fills the logger's
 * adid, installId and uuid from the shared "app_setting_file" preferences, falls back to the
 * logger's own preferences, and generates whatever is still missing. trackActivity schedules a
 * unique periodic WorkManager job that runs OfflineLogSendWorker while a network is connected.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.renteto.ParticleApplication;
import com.renteto.job.OfflineLogSendWorker;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AnalyticsModule extends EmptySplitCallbacks {

    @Override
    public void onInit() {
        // Other processes skip this, so only the main process touches the logger and logs the
        // flush.
        if (ParticleApplication.isMainProcess()) {
            Objects.requireNonNull(OfflineReportLogger.getInstance());
            ActionLogger.log("flush", null, false);
        }
    }

    @Override
    public void setup(final Application app, boolean isMainProcess) {
        if (isMainProcess) {
            OfflineReportLogger logger = OfflineReportLogger.getInstance();
            Objects.requireNonNull(logger);
            // Each identifier is read from app_setting_file first. When it is empty, it is copied
            // from the logger's own prefs and written back, even when that copy is empty too, so
            // later reads find it in one place.
            if (TextUtils.isEmpty(logger.lastReportName = AccountPrefs.get("app_setting_file").prefs.getString("adid", ""))) {
                logger.lastReportName = logger.getPrefs().getString("adid", "");
                AccountPrefs settings = AccountPrefs.get("app_setting_file");
                String adId = logger.lastReportName;
                StringUtils.putStringPref(settings.prefs, "adid", adId);
            }
            if (TextUtils.isEmpty(logger.reportTag = AccountPrefs.get("app_setting_file").prefs.getString("installId", ""))) {
                logger.reportTag = logger.getPrefs().getString("installId", "");
                AccountPrefs settings = AccountPrefs.get("app_setting_file");
                String installId = logger.reportTag;
                StringUtils.putStringPref(settings.prefs, "installId", installId);
            }
            if (TextUtils.isEmpty(logger.reportName = AccountPrefs.get("app_setting_file").prefs.getString("uuid", ""))) {
                logger.reportName = logger.getPrefs().getString("uuid", "");
                AccountPrefs settings = AccountPrefs.get("app_setting_file");
                String uuid = logger.reportName;
                StringUtils.putStringPref(settings.prefs, "uuid", uuid);
            }
            // An installId that is still empty after both lookups gets a fresh random UUID, which
            // is persisted so later launches reuse it.
            if (TextUtils.isEmpty(logger.reportTag)) {
                logger.reportTag = UUID.randomUUID().toString();
                AccountPrefs settings = AccountPrefs.get("app_setting_file");
                String installId = logger.reportTag;
                StringUtils.putStringPref(settings.prefs, "installId", installId);
            }
            // A missing uuid is not made here; instead, UuidInitTask, given the logger, is handed
            // to ActionLogger.execute.
            if (TextUtils.isEmpty(logger.reportName)) {
                ActionLogger.execute(new UuidInitTask(logger));
            }
        }
    }

    @Override
    public void trackActivity(Activity activity, String name) {
        // schedule a periodic job that sends the offline logs while the network is connected
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        TimeUnit unit = TimeUnit.MINUTES;
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(OfflineLogSendWorker.class, 3L, unit);
        // Initial delay is 3 minutes, 180000 ms. setInitialDelay rejects a delay so large that now
        // plus delay would overflow.
        builder.setInitialDelay(3L, unit);
        builder.setConstraints(constraints);
        PeriodicWorkRequest sendWork = builder.build();
        WorkManager workManager = WorkManager.getInstance(ParticleApplication.instance);
        // Because the unique name is the same and the policy is REPLACE, each call drops any
        // existing send_log job, so the 3-minute initial delay starts over on every tracked
        // activity.
        workManager.cancelUniqueWork("send_log");
        workManager.enqueueUniquePeriodicWork("send_log", ExistingPeriodicWorkPolicy.REPLACE, sendWork);
    }
}
