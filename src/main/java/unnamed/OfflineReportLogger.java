/*
 * Writes offline report logs to numbered files in the app log directory and relays report upload
 * results. rotateLogFile closes any open stream, resets the per-file counters and creates a fresh
 * file named after the current time in milliseconds, and opens an appending buffered stream on it.
 * The singleton also lazily opens a private SharedPreferences file, and eventListener turns each
 * finished report API task into a ReportResultRunnable run through ActionLogger.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.renteto.ParticleApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OfflineReportLogger {
    public final static String logDirectory = AppDirs.getLogDir();
    public final static String TAG = OfflineReportLogger.class.getSimpleName();
    /**
     * Sixty seconds, expressed in milliseconds.
     */
    public static final long ROTATE_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(60);

    public static volatile OfflineReportLogger instance = null;
    public static OfflineReportLogger getInstance() {
        if (instance == null) {
            synchronized (OfflineReportLogger.class) {
                if (instance == null) {
                    instance = new OfflineReportLogger();
                }
            }
        }

        return instance;
    }

    /**
     * Removes the directory and file prefix from a path, leaving the timestamp suffix; e.g.
     * "<logdir>/report.log-12345" becomes "12345".
     */
    public final String stripLogName(String name) {
        return name.replace(logDirectory + "/report.log-", "");
    }

    public File currentLogFile = null;
    public BufferedOutputStream logStream = null;
    public String lastReportName;
    public String reportName;
    public String reportTag;
    public volatile boolean enabled = false;

    /**
     * Per-file counters, reset to zero on every rotation.
     */
    public long fileStartTime = 0L;
    public int entryCount = 0;
    public long lastFlushTime = 0L;

    public SharedPreferences prefs;
    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = ParticleApplication.instance.getSharedPreferences("particle_offline_info", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Not synchronized; the stream and file fields are shared, so callers must not rotate from
     * several threads at once.
     */
    public final void rotateLogFile() {
        long t = System.currentTimeMillis();

        if (logStream != null) {
            try {
                logStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Nulled in finally so a failed close still leaves no stale stream behind.
                logStream = null;
            }
        }

        currentLogFile = null;
        fileStartTime = 0L;
        entryCount = 0;

        // Find the first unused file name, starting from the current time.
        for (; ; t++) {
            String fileName = new StringBuilder().append(logDirectory)
                    .append("/")
                    .append("report.log")
                    .append("-")
                    .append(t)
                    .toString();

            currentLogFile = new File(fileName);
            if (!currentLogFile.exists()) {
                try {
                    currentLogFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed create, e.g. when the directory is missing, leaves no current file,
                    // so no stream is opened below.
                    currentLogFile = null;
                }
                break;
            }
        }

        if (currentLogFile != null) {
            try {
                logStream = new BufferedOutputStream(new FileOutputStream(currentLogFile, true));
            } catch (IOException e) {
                e.printStackTrace();
                logStream = null;
            }
        }
    }

    public final RequestContext eventListener = new RequestContext() {
        @Override
        public void onFinished(ApiTask event) {
            ReportApiTask bundle = (ReportApiTask) event;
            // Counts as ready only when the request status is OK and the response itself reports
            // success.
            final boolean netReady = bundle.status.isOk() && bundle.response.success;
            final String apiResult = bundle.payload;
            ActionLogger.execute(new ReportResultRunnable(OfflineReportLogger.this, netReady, apiResult));
        }
    };
}
