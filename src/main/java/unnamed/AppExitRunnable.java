/*
 * Runs the app's exit sequence. It notifies each registered client class, marks the app as not
 * running, logs the exit and schedules a data save. It then clears the feed source. The list of
 * notified classes is a shared static in ParticleAppUtils that is filled with two classes on first
 * use.
 */
package unnamed;

import com.renteto.ParticleApplication;
import com.renteto.job.SaveDataWorker;

import java.util.ArrayList;
import java.util.Objects;

public final class AppExitRunnable implements Runnable {
    public final ParticleApplication app;

    public AppExitRunnable(ParticleApplication app) {
        this.app = app;
    }

    @Override
    public final void run() {
        ParticleApplication app = this.app;
        Objects.requireNonNull(app);
        // The components notified on exit are registered on first use.
        if (ParticleAppUtils.ignoredClasses == null) {
            ArrayList<Class> list = new ArrayList<>();
            ParticleAppUtils.ignoredClasses = list;
            list.add(AnalyticsModule.class);
            ParticleAppUtils.ignoredClasses.add(DeviceInfoReporter.class);
        }
        // Each class is instantiated fresh through its no-arg constructor and cast to
        // ClientCallbacks. A class that cannot be instantiated aborts the exit with a
        // RuntimeException naming it, and none of the later steps run.
        for (Class cls : ParticleAppUtils.ignoredClasses) {
            try {
                ((ClientCallbacks) cls.newInstance()).onInit();
            } catch (InstantiationException e) {
                throw new RuntimeException(StringUtils.appendSimpleName(cls, StringUtils.newBuilder("batchExit InstantiationException : ")));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(StringUtils.appendSimpleName(cls, StringUtils.newBuilder("batchExit IllegalAccessException : ")));
            }
        }
        // This is reached only after every callback succeeds, so a failing callback leaves
        // appRunning true.
        app.appRunning = false;
        // The server's block_events can suppress the exit analytics event. The lifecycle record
        // and save still run.
        if (!AppSettingsManager.getInstance().getBlockEvents().contains("Exit App")) {
            Analytics.logEvent("Exit App", null, false);
        }
        ActionLogger.log("closeApp", null, false);
        SaveDataWorker.scheduleSaveData();
        AppSettingsManager.getInstance().feedSource = null;
    }
}
