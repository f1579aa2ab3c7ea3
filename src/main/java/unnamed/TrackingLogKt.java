/*
 * Records a message in the crash reporter's log, stamped with the time since the controller's
 * initTimestamp.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingLogKt {
    public static final void logMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        CrashReportController core = CrashReporter.getInstance().core;
        Objects.requireNonNull(core);
        // Milliseconds since core.initTimestamp, not wall-clock time: 5000 ms after start gives
        // 5000.
        long timestamp = System.currentTimeMillis() - core.initTimestamp;
        CrashlyticsController controller = core.reportManager;
        // The write itself is not done here: a CrashLogWriteTask holding the controller, offset
        // and message is submitted to reportingCoordinator.
        core.reportingCoordinator.submit(new CrashLogWriteTask(controller, timestamp, message));
    }
}
