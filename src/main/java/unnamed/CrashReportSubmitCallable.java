/*
 * Acts on the user's data-collection choice for pending crash reports. When the flag is false it
 * deletes every report file the filter accepts and every session file, clears the report settings
 * and returns an already finished task with a null result. Otherwise it updates the collector's
 * consent and returns the pending task chained to a TaskContinuation on the background executor.
 * The flag is unboxed, so a null value throws NullPointerException.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Deletes unsent reports, or approves data collection and continues the pending task. */
public class CrashReportSubmitCallable implements Callable<Object> {

    public final Boolean dataCollectionEnabled;

    public final PendingCall pendingCrashCall;

    public CrashReportSubmitCallable(
            PendingCall pendingCrashCall, Boolean dataCollectionEnabled) {
        this.pendingCrashCall = pendingCrashCall;
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    @Override
    public Object call() throws Exception {
        if (!dataCollectionEnabled) {
            Logger.DEFAULT.log(2);
            CrashlyticsController controller = pendingCrashCall.controller;
            File[] files = controller.getReportsDirectory().listFiles(CrashFileFilter.SPECIFICATION);
            // listFiles returns null when the directory is missing or cannot be read, so an empty
            // array is used to keep the loop simple.
            if (files == null) {
                files = new File[0];
            }
            int i = 0;
            for (int length = files.length; i < length; i++) {
                File file = files[i];
                file.delete();
            }
            ArrayList<File> sessionFiles =
                    (ArrayList<File>) (ArrayList) controller.sessionStore.fileStore.getAllSessionFiles();
            for (File sessionFile : sessionFiles) {
                sessionFile.delete();
            }
            controller.reportSettings.clear(null);
            return TaskUtil.forResult(null);
        }
        Logger.DEFAULT.log(3);
        final boolean enabled = dataCollectionEnabled;
        final CrashDataCollector collector = pendingCrashCall.controller.collector;
        if (Boolean.FALSE.equals(enabled)) {
            throw new IllegalStateException("An invalid data collection token was used.");
        }
        collector.consent.update(null);
        Executor executor = pendingCrashCall.controller.executors.background;
        return pendingCrashCall.task.continueWithTask(
                executor,
                new TaskContinuation(this, executor));
    }
}
