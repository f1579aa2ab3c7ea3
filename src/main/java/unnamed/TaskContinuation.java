/*
 * When the incoming SettingsData is non-null, it runs handleSend on the controller reached through
 * the owner, sends every report via its reportSender on the given executor, and then completes
 * sendCompletion. In both branches it returns an already completed task with a null result.
 */
package unnamed;

import java.util.concurrent.Executor;

public class TaskContinuation implements Continuation2 {
    public final CrashReportSubmitCallable owner;
    public final Executor executor;

    public TaskContinuation(CrashReportSubmitCallable crashReportSubmitCallable, Executor executor) {
        super();
        this.owner = crashReportSubmitCallable;
        this.executor = executor;
    }

    @Override
    public Task then(Object object) throws Exception {
        if(((SettingsData)object) != null) {
            CrashlyticsController.handleSend(this.owner.pendingCrashCall.outer);
            this.owner.pendingCrashCall.outer.reportSender.sendAll(executor);
            this.owner.pendingCrashCall.outer.sendCompletion.complete(null);
            return ListUtils.completedTask(null);
        }
        // With null settings nothing is sent and sendCompletion is left as it was.
        Logger4.INSTANCE.isLoggable(5);
        return ListUtils.completedTask(null);
    }
}
