/*
 * Coordinates crash-report startup on a serial task queue built over the given executor.
 * initializeAndSendReports runs on that queue. It creates the report marker and registers a crash
 * handler callback. It then either fails with a RuntimeException when settings disable report
 * collection, or finalizes sessions and passes the current settings task to sendReports. Whatever
 * the outcome, it then queues deletion of the marker. reportFile and reportManager are assigned
 * outside the constructor and must be set before initialization runs.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class CrashReportController {

    public final Context context;
    public final IdManager idManager;
    /**
     * Serial queue over executorService; deleteCrashMarker submits to it and
     * initializeAndSendReports checks that it runs on it.
     */
    public final TaskQueue2 reportingCoordinator;
    public final ExecutorService executorService;
    public MarkerFile crashMarkerFile;
    public MarkerFile reportFile;
    public final long initTimestamp;
    public final UserMetadata userMetadata;
    public final AnalyticsEventListener dataCollectionArbiter;
    public final LogFileManager logFileManager;
    public final CrashReportSettings crashReportSettings;
    public CrashlyticsController reportManager;

    public CrashReportController(
            CoreApp firebaseApp,
            UserMetadata userMetadata,
            IdManager idManager,
            CrashReportSettings crashReportSettings,
            LogFileManager logFileManager,
            AnalyticsEventListener analyticsEventListener,
            ExecutorService executorService) {
        this.crashReportSettings = crashReportSettings;
        this.context = firebaseApp.getApplicationContext();
        this.userMetadata = userMetadata;
        this.idManager = idManager;
        this.logFileManager = logFileManager;
        this.dataCollectionArbiter = analyticsEventListener;
        this.executorService = executorService;
        this.reportingCoordinator = new TaskQueue2(executorService);
        initTimestamp = System.currentTimeMillis();
    }

    /**
     * Queues deletion of the report marker file. The task yields true only if the file was
     * deleted; a failed delete or a thrown exception is logged and yields false instead of
     * propagating.
     */
    public void deleteCrashMarker() {
        reportingCoordinator.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    boolean delete = reportFile.getMarkerFile().delete();
                    if (!delete) {
                        Logger4.INSTANCE.log(5);
                    }
                    return delete;
                } catch (Exception e) {
                    Logger4.INSTANCE.log(6);
                    return false;
                }
            }
        });
    }

    public static Task initializeAndSendReports(final CrashReportController sessionReportingCoordinator,
            final SettingsProvider currentTimeProvider) {
        // Checks that this call is on the coordinator queue's thread before the marker is touched.
        sessionReportingCoordinator.reportingCoordinator.assertExecutorThread();
        sessionReportingCoordinator.reportFile.createMarker();
        Logger4 logger = Logger4.INSTANCE;
        logger.log(2);
        try {
            sessionReportingCoordinator.logFileManager.register(new CrashHandlerCallback(sessionReportingCoordinator));
            // The provider is cast to SettingsController; any other implementation throws
            // ClassCastException, which the catch below turns into a failed Task.
            SettingsController appSettingsData = (SettingsController) currentTimeProvider;
            if (!appSettingsData.getSettings().getFeatureFlags().collectReports) {
                logger.log(3);
                return Tasks.forException(new RuntimeException("Collection of crash reports disabled in Crashlytics settings."));
            } else {
                if (!sessionReportingCoordinator.reportManager.finalizeSessions()) {
                    logger.log(5);
                }
                return sessionReportingCoordinator.reportManager.sendReports(appSettingsData.settingsTaskSource.get().getTask());
            }
        } catch (java.lang.Exception exception) {
            Logger4.INSTANCE.log(6);
            return Tasks.forException(exception);
        } finally {
            // Runs on every exit, including the disabled-collection return and the exception path,
            // so marker deletion is always queued.
            sessionReportingCoordinator.deleteCrashMarker();
        }
    }

    /**
     * Carries a settings provider for ReportHandler's settings callback; no methods are defined
     * here.
     */
    public static final class SettingsChangeListener implements ReportHandler.SettingsCallback {
        public final SettingsDataProvider settings;

        public SettingsChangeListener(SettingsDataProvider settings) {
            this.settings = settings;
        }
    }
}
