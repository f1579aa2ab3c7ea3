// Stand-in for the crash reporter's session controller: no session files are written and no
// reports sent; recorded exceptions go to the Android log (CrashEventRecorder).
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class CrashlyticsController {
    public final String sessionId = UUID.randomUUID().toString();
    public final CrashEventRecorder eventRecorder = new CrashEventRecorder();

    public boolean isHandlingException() {
        return false;
    }

    public String getCurrentSessionId() {
        return sessionId;
    }

    /** There are no open sessions to close. */
    public boolean finalizeSessions() {
        return true;
    }

    /** Sends nothing; the task completes at once. */
    public Task<Void> sendReports(Task<?> settingsTask) {
        return Tasks.forResult(null);
    }
}
