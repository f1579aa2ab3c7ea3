package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingLogKt {
    public static final void logMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        CrashReporterCore core = CrashReporter.getInstance().core;
        Objects.requireNonNull(core);
        // Milliseconds since core.startTime, not wall-clock time: 5000 ms after start gives 5000.
        long timestamp = System.currentTimeMillis() - core.startTime;
        CrashController controller = core.controller;
        // Written on the background worker; the caller does not wait.
        controller.backgroundWorker.submit(new LogWriteTask(controller, timestamp, message));
    }
}
