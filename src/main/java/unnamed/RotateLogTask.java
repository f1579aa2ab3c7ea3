package unnamed;

import java.io.File;
import java.util.Arrays;

/**
 * Runs on the log thread after a rotation: sends the oldest finished log file to the log api.
 * One file is in flight at a time; ReportResultRunnable deletes it once the server has it and
 * starts the next one.
 */
public final class RotateLogTask implements Runnable {
    /** True while a file is being sent; only read and written on the log thread. */
    public static boolean uploading = false;

    public final OfflineReportLogger logger;

    public RotateLogTask(OfflineReportLogger logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        if (uploading) {
            return;
        }
        File[] files = new File(OfflineReportLogger.logDirectory).listFiles(
                (dir, name) -> name.startsWith("report.log-"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.equals(logger.currentLogFile)) {
                continue;
            }
            if (file.length() == 0) {
                file.delete();
                logger.getPrefs().edit().remove(file.getPath()).apply();
                continue;
            }
            uploading = true;
            ReportApiTask task = new ReportApiTask(logger.eventListener, file.getPath());
            task.dispatch();
            return;
        }
    }
}
