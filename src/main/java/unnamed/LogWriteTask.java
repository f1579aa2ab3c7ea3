/*
 * Writes one event to the offline report log. First, under the event's lock, it stamps the event
 * with the logger's three identifiers and closes it. A non-flush event is then appended as a line,
 * and the entry count is saved in preferences keyed by the file path. The log is rotated and a
 * RotateLogTask queued when the event is a flush, the rotate interval has passed, or the size
 * counter exceeds 20480.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ConcurrentModificationException;

public final class LogWriteTask implements Runnable {
    public final OfflineReportLogger logger;
    public final BucketStore event;

    @Override
    public final void run() {
        boolean rotated;
        OfflineReportLogger logger = this.logger;
        BucketStore event = this.event;
        String lastReportName = logger.lastReportName;
        String reportName = logger.reportName;
        String reportTag = logger.reportTag;
        synchronized (event) {
            event.fields.put("uuid", reportName);
            event.fields.put("adid", lastReportName);
            event.fields.put("installId", reportTag);
            event.stampTime();
            event.flushState();
            event.closeBucket();
        }
        // Measured before the write, against the time of the last rotation.
        if (System.currentTimeMillis() - logger.lastFlushTime > OfflineReportLogger.ROTATE_INTERVAL_MILLIS) {
            rotated = true;
        } else {
            rotated = false;
        }
        // A flush event always rotates; a written event only once the interval has passed
        boolean shouldRotate = true;
        if (!"flush".equals(event.eventName)) {
            // Opens a log file on demand; if none can be opened, the event is neither written nor
            // counted.
            if (logger.logStream == null) {
                logger.rotateLogFile();
            }
            BufferedOutputStream logStream = logger.logStream;
            if (logStream == null) {
                return;
            }
            try {
                logStream.write(event.toString().getBytes());
                logger.logStream.write("\n".getBytes());
                logger.logStream.flush();
                logger.entryCount++;
                // Storing the count under the file path keeps a separate count for each log file.
                logger.getPrefs().edit().putInt(logger.currentLogFile.getPath(), logger.entryCount).apply();
                shouldRotate = rotated;
            } catch (IOException ignored) {
                // A failed write returns before the size counting and rotation below. A concurrent
                // modification is reported with the event's message and also returns.
                return;
            } catch (ConcurrentModificationException e) {
                CrashReporter.getInstance().recordException(new Exception(event.message, e));
                return;
            }
        }
        // Flush events add their length here too. Three events of 8000 characters reach 24000,
        // which exceeds 20480 and forces a rotation.
        logger.fileStartTime += event.toString().length();
        if (shouldRotate || logger.fileStartTime > 20480) {
            // The file itself is only rotated when there is no stream or the counter is positive,
            // but lastFlushTime is reset and RotateLogTask is queued either way.
            if (logger.logStream == null || logger.fileStartTime > 0) {
                logger.rotateLogFile();
            }
            logger.lastFlushTime = System.currentTimeMillis();
            ActionLogger.execute(new RotateLogTask(logger));
        }
    }

    public LogWriteTask(OfflineReportLogger logger, BucketStore event) {
        this.logger = logger;
        this.event = event;
    }
}
