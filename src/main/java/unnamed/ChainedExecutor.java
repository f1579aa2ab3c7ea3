/*
 * Continuation applied to loaded settings: a null result yields ListUtils.forResult(null), while a
 * non-null one returns ListUtils.whenAll over a ReportTaskFactory task and the report manager's
 * sendReports on the stored executor.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.Executor;

public class ChainedExecutor implements Continuation2 {

    public final CrashReportTask2 loader;
    public final Executor executor;

    public ChainedExecutor(CrashReportTask2 loader, Executor executor) {
        this.loader = loader;
        this.executor = executor;
    }

    @Override
    public Task apply(Object result) throws Exception {
        // The input must be SettingsData or null; any other type fails here with
        // ClassCastException.
        if (((SettingsData) result) == null) {
            Logger4.INSTANCE.isLoggable(5);
            return ListUtils.forResult(null);
        } else {
            Task<?>[] taskArr = new Task<?>[2];
            taskArr[0] = ReportTaskFactory.create(this.loader.crashlytics);
            taskArr[1] = this.loader.crashlytics.reportManager.sendReports(this.executor);
            return ListUtils.whenAll(Arrays.asList(taskArr));
        }
    }
}
