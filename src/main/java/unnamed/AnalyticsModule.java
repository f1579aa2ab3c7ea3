package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.job.OfflineLogSendWorker;

import java.util.Collections;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AnalyticsModule extends EmptySplitCallbacks {

    @Override
    public void onInit() {
        // Offline logs are flushed only from the main process.
        if (ParticleApplication.isMainProcess()) {
            Objects.requireNonNull(OfflineReportLogger.getInstance());
            LogTaskRunner.runCommand("flush", null, false);
        }
    }

    @Override
    public void setup(final Application app, boolean isMainProcess) {
        if (isMainProcess) {
            OfflineReportLogger logger = OfflineReportLogger.getInstance();
            Objects.requireNonNull(logger);
            // Each id is read from app_setting_file first; when empty, the legacy value is used
            // and written back, even if it is empty too.
            if (TextUtils.isEmpty(logger.adId = AppPreferences.get("app_setting_file").prefs.getString("adid", ""))) {
                logger.adId = CommonUtils.getLegacyValue("adid");
                AppPreferences settings = AppPreferences.get("app_setting_file");
                String adId = logger.adId;
                PrefsUtils.putString(settings.prefs, "adid", adId);
            }
            if (TextUtils.isEmpty(logger.installId = AppPreferences.get("app_setting_file").prefs.getString("installId", ""))) {
                logger.installId = CommonUtils.getLegacyValue("installId");
                AppPreferences settings = AppPreferences.get("app_setting_file");
                String installId = logger.installId;
                PrefsUtils.putString(settings.prefs, "installId", installId);
            }
            if (TextUtils.isEmpty(logger.uuid = AppPreferences.get("app_setting_file").prefs.getString("uuid", ""))) {
                logger.uuid = CommonUtils.getLegacyValue("uuid");
                AppPreferences settings = AppPreferences.get("app_setting_file");
                String uuid = logger.uuid;
                PrefsUtils.putString(settings.prefs, "uuid", uuid);
            }
            // This runs after the legacy lookup, so a legacy install id wins over a new random
            // one; the random UUID is persisted to stay stable.
            if (TextUtils.isEmpty(logger.installId)) {
                logger.installId = UUID.randomUUID().toString();
                AppPreferences settings = AppPreferences.get("app_setting_file");
                String installId = logger.installId;
                PrefsUtils.putString(settings.prefs, "installId", installId);
            }
            // The uuid is not generated here; UuidInitTask fills it in on the log task runner.
            if (TextUtils.isEmpty(logger.uuid)) {
                LogTaskRunner.runTask(new UuidInitTask(logger));
            }
        }
    }

    @Override
    public void trackActivity(Activity activity, String name) {
        // schedule a periodic job that sends the offline logs while the network is connected
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.a = NetworkType.CONNECTED;
        Constraints constraints = new Constraints(constraintsBuilder);
        TimeUnit unit = TimeUnit.MINUTES;
        WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(OfflineLogSendWorker.class, 3L, unit);
        // Initial delay is 3 minutes, 180000 ms.
        builder.b.h = unit.toMillis(3L);
        // The delay must stay below Long.MAX_VALUE minus now, or now plus delay would overflow.
        long maxDelay = Long.MAX_VALUE - System.currentTimeMillis();
        WorkSpec workSpec = builder.b;
        if (maxDelay <= workSpec.h) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        workSpec.k = constraints;
        PeriodicWorkRequest sendWork = (PeriodicWorkRequest) builder.a();
        WorkContext workContext = WorkContext.getInstance(ParticleApplication.instance);
        Objects.requireNonNull(workContext);
        // Existing work under the unique name send_log is cancelled before the new request is
        // enqueued under that name.
        CancelWorkTask cancelWork = new CancelWorkTask(workContext, "send_log", true);
        ((BackgroundTaskExecutor) workContext.taskExecutor).backgroundExecutor.execute(cancelWork);
        WorkContext enqueueContext = WorkContext.getInstance(ParticleApplication.instance);
        Objects.requireNonNull(enqueueContext);
        new UniqueWorkContinuation(enqueueContext, "send_log", 2, Collections.singletonList(sendWork), null).enqueue();
    }
}
