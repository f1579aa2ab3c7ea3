package unnamed;

import java.io.File;

/**
 * Runs on the log thread when a log file upload has ended: a file the server took is deleted with
 * its entry count, and the next finished file is sent. A failed file stays for a later rotation.
 */
public final class ReportResultRunnable implements Runnable {
    public final OfflineReportLogger logger;
    public final boolean success;
    public final String path;

    public ReportResultRunnable(OfflineReportLogger logger, boolean success, String path) {
        this.logger = logger;
        this.success = success;
        this.path = path;
    }

    @Override
    public void run() {
        RotateLogTask.uploading = false;
        if (success) {
            new File(path).delete();
            logger.getPrefs().edit().remove(path).apply();
            new RotateLogTask(logger).run();
        }
    }
}
